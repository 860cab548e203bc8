/*
 * Runnable that sends the token login request for the auto-login screen, with the activity as the
 * callback target.
 */
package com.quatavo.sdk.activity;

import com.quatavo.sdk.manager.ActionType;
import com.quatavo.sdk.manager.ApiRequests;
import com.quatavo.sdk.util.CommonUtils;

final class AutoLoginRunnable implements Runnable {
    private AGLoginAutoActivity activity;

    AutoLoginRunnable(AGLoginAutoActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        // If the typed account is blank, the stored username is used; otherwise the typed account
        // is used. The token, guid and action type are the same in both branches.
        if (CommonUtils.isBlank(activity.inputAccount)) {
            ApiRequests.loginWithToken(activity.savedUsername,
                    activity.token,
                    activity.guid, ActionType.ACTION_LOGINAUTO, activity);
            activity.logger.debug("AGSdkLog", "username login==========");
        } else {
            ApiRequests.loginWithToken(activity.inputAccount,
                    activity.token,
                    activity.guid, ActionType.ACTION_LOGINAUTO, activity);
            activity.logger.debug("AGSdkLog", "inputname login==========");
        }
    }
}
