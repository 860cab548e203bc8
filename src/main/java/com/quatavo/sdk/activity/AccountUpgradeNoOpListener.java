/*
 * Click handler whose onClick does nothing; the activity passed to its constructor is not kept.
 */
package com.quatavo.sdk.activity;

import android.view.View;

final class AccountUpgradeNoOpListener implements android.view.View.OnClickListener {
    AccountUpgradeNoOpListener(AGPersonalCenterAccountUpgradeActivity activity) {
    }

    public final void onClick(View view) {
    }
}
