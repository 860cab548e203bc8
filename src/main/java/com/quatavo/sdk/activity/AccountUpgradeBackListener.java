package com.quatavo.sdk.activity;

import android.view.View;

/**
 * Back button for the account upgrade screen; finishes it.
 */
final class AccountUpgradeBackListener implements View.OnClickListener {
    private AGPersonalCenterAccountUpgradeActivity activity;

    AccountUpgradeBackListener(AGPersonalCenterAccountUpgradeActivity ag_personal_center_account_upgrade_activity) {
        activity = ag_personal_center_account_upgrade_activity;
    }

    public final void onClick(View view) {
        activity.finish();
    }
}
