package com.quatavo.sdk.activity;

import com.quatavo.sdk.manager.ActionType;
import com.quatavo.sdk.manager.ApiRequests;

/**
 * Sends the password login for the account captured in attemptLogin; the result comes back to
 * the login screen's OnCallBack.
 */
final class LoginDelayTask implements Runnable {
    private AGLoginActivity activity;
    private String password;

    LoginDelayTask(AGLoginActivity activity, String password) {
        this.activity = activity;
        this.password = password;
    }

    /**
     * accountText is read when the task runs, not when it is built, so it must still hold the
     * account then.
     */
    public final void run() {
        ApiRequests.loginWithPassword(activity.accountText, password, ActionType.ACTION_LOGIN, activity);
    }
}
