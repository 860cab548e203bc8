package com.quatavo.sdk.activity;

import android.view.View;

/**
 * Back button of the sub-account list; finishes it.
 */
final class BackClickListener implements View.OnClickListener {
    private AGPersonalCenterBrushLittleActivity activity;

    BackClickListener(AGPersonalCenterBrushLittleActivity ag_personal_center_brush_little_activity) {
        activity = ag_personal_center_brush_little_activity;
    }

    public final void onClick(View view) {
        activity.finish();
    }
}
