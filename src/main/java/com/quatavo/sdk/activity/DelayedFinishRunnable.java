package com.quatavo.sdk.activity;

import android.app.Activity;
import android.content.Intent;

import com.quatavo.sdk.config.SdkConfig;

/**
 * Closes the sub-account list after a switch, handing the new sub-account name back to the
 * personal centre ("sonUname").
 */
final class DelayedFinishRunnable implements Runnable {
    private AGPersonalCenterBrushLittleActivity activity;

    DelayedFinishRunnable(AGPersonalCenterBrushLittleActivity activity) {
        this.activity = activity;
    }

    /**
     * The result code is RESULT_CANCELED even after a switch. The new name travels in the sonUname
     * extra, taken from SdkConfig.currentUserName.
     */
    public final void run() {
        activity.setResult(Activity.RESULT_CANCELED, new Intent().putExtra("sonUname", SdkConfig.currentUserName));
        activity.finish();
    }
}
