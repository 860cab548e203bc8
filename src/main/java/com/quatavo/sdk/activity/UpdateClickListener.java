package com.quatavo.sdk.activity;

import android.view.View;

/**
 * Update button: closes the update card and installs the local APK or downloads it.
 */
final class UpdateClickListener implements View.OnClickListener {
    private AGInitAndUpdateActivity activity;
    private String url;

    UpdateClickListener(AGInitAndUpdateActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    public final void onClick(View view) {
        // The card closes before the APK check, so it is gone whether the APK is installed or
        // downloaded.
        activity.updateCardDialog.dismiss();
        activity.checkLocalApk(url);
    }
}
