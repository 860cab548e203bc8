package com.quatavo.sdk.activity;

import android.view.View;

/**
 * Update button: closes the update card and installs the local APK or downloads it.
 */
final class UpdateClickListener implements View.OnClickListener {
    private AGInitAndUpdateActivity activity;
    private String url;

    UpdateClickListener(AGInitAndUpdateActivity ag_init_and_update_activity, String s) {
        activity = ag_init_and_update_activity;
        url = s;
    }

    public final void onClick(View view) {
        activity.updateCardDialog.dismiss();
        activity.checkLocalApk(url);
    }
}
