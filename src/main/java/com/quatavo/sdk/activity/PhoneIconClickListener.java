package com.quatavo.sdk.activity;

import android.view.View;

/**
 * The icon beside the phone field clears the phone number and hides itself.
 */
final class PhoneIconClickListener implements View.OnClickListener {
    private AGRegisterPhoneActivity activity;

    PhoneIconClickListener(AGRegisterPhoneActivity activity) {
        this.activity = activity;
    }

    /**
     * INVISIBLE keeps the icon's space, so the field does not shift when it hides.
     */
    public final void onClick(View view) {
        activity.phoneEditText.setText("");
        activity.phoneIcon.setVisibility(View.INVISIBLE);
    }
}
