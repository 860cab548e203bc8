package com.quatavo.sdk.activity;

import android.view.View;

/**
 * "Get code" on the phone registration screen: asks for a verification code.
 */
final class ObtainCodeClickListener implements View.OnClickListener {
    private AGRegisterPhoneActivity activity;

    ObtainCodeClickListener(AGRegisterPhoneActivity activity) {
        this.activity = activity;
    }

    /**
     * Only forwards the click; the code request is in requestVerifyCode.
     */
    public final void onClick(View view) {
        activity.requestVerifyCode();
    }
}
