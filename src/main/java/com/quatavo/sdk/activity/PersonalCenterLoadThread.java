/*
 * Background thread that sets the shared flag marking the float config as requested, then fetches
 * the float config with the personal center activity as the callback target.
 */
package com.quatavo.sdk.activity;

import com.quatavo.sdk.config.SdkConfig;
import com.quatavo.sdk.manager.ApiRequests;

final class PersonalCenterLoadThread extends Thread {
    private AGPersonalCenterActivity activity;

    PersonalCenterLoadThread(AGPersonalCenterActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        // The flag is set before the request is made, so it is already true while the request is
        // still running.
        SdkConfig.floatConfigRequested = true;
        ApiRequests.getFloatConfig(activity);
    }
}
