package com.quatavo.sdk.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens the pay confirmation screen. This screen stays open underneath, and no extras are passed.
 */
final class PersonalAccountChangePayListener implements android.view.View.OnClickListener {
    private AGPersonalCenterAccountChangeActivity activity;

    PersonalAccountChangePayListener(AGPersonalCenterAccountChangeActivity ag_personal_center_account_change_activity) {
        activity = ag_personal_center_account_change_activity;
    }

    public final void onClick(View view) {
        activity.startActivity(new Intent(activity.getBaseContext(), AGPaySureActivity.class));
    }
}
