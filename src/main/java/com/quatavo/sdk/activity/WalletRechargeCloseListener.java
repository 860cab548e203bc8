/*
 * Close button handler that finishes the recharge activity at once, even when the web view could
 * still go back.
 */
package com.quatavo.sdk.activity;

import android.view.View;

/**
 * Close button of the recharge page; finishes it.
 */
final class WalletRechargeCloseListener implements View.OnClickListener {
    private AGPersonalCenterWalletRechargeActivity activity;

    WalletRechargeCloseListener(AGPersonalCenterWalletRechargeActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        activity.finish();
    }
}
