package com.quatavo.sdk.activity;

import android.view.View;

import com.quatavo.sdk.bean.CheckVersion;

/**
 * Closes the announcement and goes on with the update info of the same answer.
 */
final class AnnouncementCloseListener implements View.OnClickListener {
    private AGInitAndUpdateActivity activity;
    private CheckVersion checkVersion;

    AnnouncementCloseListener(AGInitAndUpdateActivity activity, CheckVersion checkVersion) {
        this.activity = activity;
        this.checkVersion = checkVersion;
    }

    /**
     * Dismisses first, then handles the update info kept from the same check. Update handling only
     * starts once the announcement is closed.
     */
    public final void onClick(View view) {
        activity.announcementDialog.dismiss();
        activity.handleVersion(checkVersion);
    }
}
