package com.quatavo.sdk.activity;

import com.quatavo.sdk.manager.ActionType;
import com.quatavo.sdk.manager.ApiRequests;

/**
 * After a bad APK was deleted, asks the update server again so that the update is fetched anew.
 */
final class RetryInstallRunnable implements Runnable {
    private AGInitAndUpdateActivity activity;

    RetryInstallRunnable(AGInitAndUpdateActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        // Goes through the shared ApiRequests instance; the answer returns to the activity as
        // ACTION_CHECKEVERSION.
        ApiRequests.getInstance().checkUpdate(ActionType.ACTION_CHECKEVERSION, activity);
    }
}
