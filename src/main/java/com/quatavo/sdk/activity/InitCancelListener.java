package com.quatavo.sdk.activity;

import android.content.DialogInterface;
import android.widget.Toast;

/**
 * Cancelling the waiting dialog gives up the init: the tip is shown and the failure reported.
 */
final class InitCancelListener implements DialogInterface.OnCancelListener {
    private AGInitAndUpdateActivity activity;
    private String tip;

    InitCancelListener(AGInitAndUpdateActivity activity, String stringTip) {
        this.activity = activity;
        tip = stringTip;
    }

    /**
     * Result 1, with the tip as its text, marks the init as given up.
     */
    public final void onCancel(DialogInterface dialog) {
        Toast.makeText(activity, tip, Toast.LENGTH_SHORT).show();
        activity.postResult(1, tip);
    }
}
