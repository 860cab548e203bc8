package com.quatavo.sdk.activity;

import android.view.View;

/**
 * Click listener that does nothing; a tap is consumed without effect.
 */
final class AccountUpgradeNoOpListenerB implements android.view.View.OnClickListener {
    AccountUpgradeNoOpListenerB(AGPersonalCenterAccountUpgradeActivity ag_personal_center_account_upgrade_activity) {
    }

    public final void onClick(View view) {
    }
}
