package com.quatavo.sdk.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens the add-sub-account screen; the new sub-account comes back for request 101.
 */
final class AddAccountClickListener implements View.OnClickListener {
    private AGPersonalCenterBrushLittleActivity activity;

    AddAccountClickListener(AGPersonalCenterBrushLittleActivity ag_personal_center_brush_little_activity) {
        activity = ag_personal_center_brush_little_activity;
    }

    public final void onClick(View view) {
        activity.startActivityForResult(new Intent(activity, AGPersonalCenterAddAccountActivity.class), 101);
    }
}
