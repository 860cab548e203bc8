package com.quatavo.sdk.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens the add-sub-account screen; the new sub-account comes back for request 101.
 */
final class AddAccountClickListener implements View.OnClickListener {
    private AGPersonalCenterBrushLittleActivity activity;

    AddAccountClickListener(AGPersonalCenterBrushLittleActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        // 101 is the request code the new sub-account's result carries back to the list screen.
        activity.startActivityForResult(new Intent(activity, AGPersonalCenterAddAccountActivity.class), 101);
    }
}
