package com.quatavo.sdk.activity;

import android.view.View;

/**
 * Close button of a forced update: the game can't go on without it, so the app exits.
 */
final class ForceExitListener implements View.OnClickListener {
    private AGInitAndUpdateActivity activity;

    ForceExitListener(AGInitAndUpdateActivity activity) {
        this.activity = activity;
    }

    /**
     * Killing the process ends every screen of the app, not just this one.
     */
    public final void onClick(View view) {
        activity.updateCardDialog.dismiss();
        activity.finish();
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
