/*
 * Runnable that sends the logout request with the guid, token and user name held in the shared SDK
 * config, using the logout activity as the callback target.
 */
package com.quatavo.sdk.activity;

import com.quatavo.sdk.config.SdkConfig;
import com.quatavo.sdk.manager.ActionType;
import com.quatavo.sdk.manager.ApiRequests;

final class LogoutTask implements Runnable {
    private AGLoginOutActivity activity;

    LogoutTask(AGLoginOutActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        ApiRequests.logout(SdkConfig.guid, SdkConfig.token, SdkConfig.userName, ActionType.ACTION_LOGOUT, activity);
    }
}
