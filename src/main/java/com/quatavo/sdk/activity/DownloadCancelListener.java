package com.quatavo.sdk.activity;

import android.content.DialogInterface;
import android.widget.Toast;

/**
 * Cancelling the waiting dialog gives up the init: the tip is shown and the failure reported.
 */
final class DownloadCancelListener implements DialogInterface.OnCancelListener {
    private AGInitAndUpdateActivity activity;
    private String tip;

    DownloadCancelListener(AGInitAndUpdateActivity ag_init_and_update_activity, String stringTip) {
        activity = ag_init_and_update_activity;
        tip = stringTip;
    }

    public final void onCancel(DialogInterface dialoginterface) {
        Toast.makeText(activity, tip, Toast.LENGTH_SHORT).show();
        activity.postResult(1, tip);
    }
}
