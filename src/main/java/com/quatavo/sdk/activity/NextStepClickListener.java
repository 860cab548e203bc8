package com.quatavo.sdk.activity;

import android.view.View;

/**
 * "Next step" on the phone registration screen: checks the phone and code.
 */
final class NextStepClickListener implements View.OnClickListener {
    private AGRegisterPhoneActivity activity;

    NextStepClickListener(AGRegisterPhoneActivity activity) {
        this.activity = activity;
    }

    /**
     * Only forwards the click; the checks and the request are in verifyAndRegister.
     */
    public final void onClick(View view) {
        activity.verifyAndRegister();
    }
}
