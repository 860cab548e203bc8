package com.quatavo.sdk.activity;

import android.view.View;

/**
 * Back on the phone registration screen: stops a running countdown and closes the screen.
 */
final class RegisterPhoneBackListener implements View.OnClickListener {
    private AGRegisterPhoneActivity activity;

    RegisterPhoneBackListener(AGRegisterPhoneActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        // Stops the countdown first so no tick outlives the closed screen; without a timer the
        // screen just closes.
        if (activity.countdownTimer != null) {
            activity.stopCountdown();
        }
        activity.finish();
    }
}
