/*
 * Routes the init screen's work through the main looper. Message 1 starts the update check with
 * the activity as its callback. Message 2 delivers the init outcome to the SDK's init callback and
 * closes the screen, so it must come last.
 */
package com.quatavo.sdk.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.quatavo.sdk.config.SdkConfig;
import com.quatavo.sdk.manager.ActionType;
import com.quatavo.sdk.manager.ApiRequests;

/**
 * Init screen's messages: 1 asks the update server, 2 reports the init result (arg1 0 is success)
 * to the SDK's InitCallBack and closes the screen.
 */
final class InitHandler extends Handler {
    private AGInitAndUpdateActivity activity;

    InitHandler(AGInitAndUpdateActivity activity) {
        // Tied to the main looper, so messages sent from any thread are handled on the UI thread.
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // The activity receives the version answer through its own callback.
                ApiRequests.getInstance().checkUpdate(ActionType.ACTION_CHECKEVERSION, activity);
                break;
            case 2:
                // The screen closes even when no init callback is set, so the result is then
                // dropped.
                if (SdkConfig.initCallBack != null) {
                    // Only arg1 0 counts as success; any other value is reported as a failure.
                    // msg.obj must be a String, or the cast throws.
                    if (msg.arg1 == 0) {
                        SdkConfig.initCallBack.onSuccess((String) msg.obj);
                    } else {
                        SdkConfig.initCallBack.onFailed((String) msg.obj);
                    }
                }
                activity.finish();
                break;
            default:
                break;
        }
    }
}
