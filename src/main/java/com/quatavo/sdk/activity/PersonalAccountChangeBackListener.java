package com.quatavo.sdk.activity;

import android.view.View;

/**
 * Back button for the account change screen; finishes it.
 */
final class PersonalAccountChangeBackListener implements View.OnClickListener {
    private AGPersonalCenterAccountChangeActivity activity;

    PersonalAccountChangeBackListener(AGPersonalCenterAccountChangeActivity ag_personal_center_account_change_activity) {
        activity = ag_personal_center_account_change_activity;
    }

    public final void onClick(View view) {
        activity.finish();
    }
}
