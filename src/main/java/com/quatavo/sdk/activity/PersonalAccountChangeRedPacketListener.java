package com.quatavo.sdk.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens the red packet screen with no extras. This screen stays open underneath.
 */
final class PersonalAccountChangeRedPacketListener implements android.view.View.OnClickListener {
    private AGPersonalCenterAccountChangeActivity activity;

    PersonalAccountChangeRedPacketListener(AGPersonalCenterAccountChangeActivity ag_personal_center_account_change_activity) {
        activity = ag_personal_center_account_change_activity;
    }

    public final void onClick(View view) {
        activity.startActivity(new Intent(activity.getBaseContext(), AGPayRedPacketActivity.class));
    }
}
