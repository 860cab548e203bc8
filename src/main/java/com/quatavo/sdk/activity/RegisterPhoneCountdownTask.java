package com.quatavo.sdk.activity;

import android.os.Message;

import java.util.TimerTask;

/**
 * Timer task that posts one countdown tick per run to the activity's handler.
 */
final class RegisterPhoneCountdownTask extends TimerTask {
    private AGRegisterPhoneActivity activity;

    RegisterPhoneCountdownTask(AGRegisterPhoneActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        Message message = Message.obtain();
        // 1 is the only message the handler acts on; the tick runs on the timer's thread, so views
        // are left to the handler.
        message.what = 1;
        activity.handler.sendMessage(message);
    }
}
