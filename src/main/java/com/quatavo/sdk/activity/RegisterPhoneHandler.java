package com.quatavo.sdk.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Runs the verification code countdown: while it lasts the code button shows the seconds left
 * and the phone field is locked; at the end stopCountdown gives both back.
 */
final class RegisterPhoneHandler extends Handler {
    private AGRegisterPhoneActivity activity;

    RegisterPhoneHandler(AGRegisterPhoneActivity activity) {
        this.activity = activity;
    }

    public final void handleMessage(Message message) {
        // A tick queued before the countdown was stopped is dropped.
        if (message.what != 1 || activity.countdownTimer == null) {
            return;
        }
        // The tick that would reach zero stops instead: starting at 3, ticks show 2s and 1s, and
        // the third stops the countdown.
        if (activity.countdownSeconds > 1) {
            activity.countdownSeconds = activity.countdownSeconds - 1;
            activity.obtainCodeButton.setText(activity.countdownSeconds + "s后重新获取");
            // Button, phone field and icon are locked again on every tick, not only the first.
            activity.obtainCodeButton.setClickable(false);
            activity.phoneEditText.setFocusable(false);
            activity.phoneIcon.setVisibility(View.INVISIBLE);
        } else {
            activity.stopCountdown();
        }
    }
}
