package com.quatavo.sdk.activity;

import android.view.View;

import com.quatavo.sdk.bean.CheckVersion;

/**
 * Closes the announcement and goes on with the update info of the same answer.
 */
final class AnnouncementCloseListener implements View.OnClickListener {
    private AGInitAndUpdateActivity activity;
    private CheckVersion checkVersion;

    AnnouncementCloseListener(AGInitAndUpdateActivity ag_init_and_update_activity, CheckVersion checkversion) {
        activity = ag_init_and_update_activity;
        checkVersion = checkversion;
    }

    public final void onClick(View view) {
        activity.announcementDialog.dismiss();
        activity.handleVersion(checkVersion);
    }
}
