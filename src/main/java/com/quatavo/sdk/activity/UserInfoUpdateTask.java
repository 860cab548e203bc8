/*
 * Runnable that copies one BobbleUserInfo into the personal centre's text views. Because it sets
 * views, it has to run on the main thread.
 */
package com.quatavo.sdk.activity;

import com.quatavo.sdk.bean.BobbleUserInfo;

/**
 * Shows the refreshed experience, point balance and level on the personal centre.
 */
final class UserInfoUpdateTask implements Runnable {
    private AGPersonalCenterActivity activity;
    private BobbleUserInfo userInfo;

    UserInfoUpdateTask(AGPersonalCenterActivity activity, BobbleUserInfo userInfo) {
        this.activity = activity;
        this.userInfo = userInfo;
    }

    public final void run() {
        // Experience is shown as current over level maximum: user_exp 120 with level_max_exp 500
        // gives "120/500".
        activity.expView.setText(userInfo.getUser_exp() + "/" + userInfo.getLevel_max_exp());
        activity.pointBalanceView.setText(userInfo.getPoint_balance());
        activity.levelView.setText(userInfo.getUser_level());
    }
}
