package com.quatavo.sdk.activity;

import android.view.View;

/**
 * Close button of the recharge page; finishes it.
 */
final class WalletRechargeCloseListener implements View.OnClickListener {
    private AGPersonalCenterWalletRechargeActivity activity;

    WalletRechargeCloseListener(AGPersonalCenterWalletRechargeActivity ag_personal_center_wallet_recharge_activity) {
        activity = ag_personal_center_wallet_recharge_activity;
    }

    public final void onClick(View view) {
        activity.finish();
    }
}
