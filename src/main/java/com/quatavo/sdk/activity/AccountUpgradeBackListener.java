/*
 * Click handler that closes the account-upgrade screen by finishing the activity it was given at
 * construction; it keeps no other state.
 */
package com.quatavo.sdk.activity;

import android.view.View;

final class AccountUpgradeBackListener implements View.OnClickListener {
    private AGPersonalCenterAccountUpgradeActivity activity;

    AccountUpgradeBackListener(AGPersonalCenterAccountUpgradeActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        activity.finish();
    }
}
