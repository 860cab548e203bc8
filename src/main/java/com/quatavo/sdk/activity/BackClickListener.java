package com.quatavo.sdk.activity;

import android.view.View;

/**
 * Back button of the sub-account list; finishes it.
 */
final class BackClickListener implements View.OnClickListener {
    private AGPersonalCenterBrushLittleActivity activity;

    BackClickListener(AGPersonalCenterBrushLittleActivity activity) {
        this.activity = activity;
    }

    /**
     * Finishes without setting a result, so the caller gets the default cancel.
     */
    public final void onClick(View view) {
        activity.finish();
    }
}
