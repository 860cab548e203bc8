/*
 * Main-thread handler that drives the auto-login countdown. Each what=1 message posted by the
 * timer task lowers the activity's second counter and updates the button text. When the counter
 * would reach zero, it stops the timer and starts the login instead.
 */
package com.quatavo.sdk.activity;

import android.os.Handler;
import android.os.Message;

final class AutoLoginCountdownHandler extends Handler {
    private AGLoginAutoActivity activity;

    AutoLoginCountdownHandler(AGLoginAutoActivity activity) {
        this.activity = activity;
    }

    public final void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                // A tick queued before the countdown was cancelled is dropped.
                if (activity.timer == null) {
                    break;
                }
                // Example: at 3 seconds a tick shows 2s. At 1 second the next tick takes the else
                // branch, so 0s is never shown.
                if (activity.countdownSeconds > 1) {
                    activity.countdownSeconds = activity.countdownSeconds - 1;
                    activity.countdownButton.setText((new StringBuilder(String.valueOf(activity.countdownSeconds))).append("s后自动登录").toString());
                } else {
                    activity.timer.cancel();
                    activity.timer = null;
                    activity.countdownButton.setText("登录中...");
                    activity.startAutoLogin();
                }
                break;
            default:
                break;
        }
    }
}
