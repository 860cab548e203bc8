/*
 * Timer task that posts a what=1 message to the activity's handler each time it runs, so the
 * handler advances the countdown rather than the timer thread.
 */
package com.quatavo.sdk.activity;

import android.os.Message;

import java.util.TimerTask;

final class AutoLoginTickTask extends TimerTask {
    private AGLoginAutoActivity activity;

    AutoLoginTickTask(AGLoginAutoActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        Message message = Message.obtain();
        message.what = 1;
        activity.handler.sendMessage(message);
    }
}
