/*
 * When the auto-login dialog is cancelled, the dialog is closed and a posted task finishes the
 * activity half a second later.
 */
package com.quatavo.sdk.activity;

import android.content.DialogInterface;
import android.os.Handler;

final class AutoLoginDialogCancelListener implements android.content.DialogInterface.OnCancelListener {
    /**
     * Package-visible so the delayed finish task can reach the activity.
     */
    AGLoginAutoActivity activity;

    AutoLoginDialogCancelListener(AGLoginAutoActivity activity) {
        this.activity = activity;
    }

    public final void onCancel(DialogInterface dialog) {
        dialog.cancel();
        (new Handler()).postDelayed(new AutoLoginDialogFinishTask(this), 500L);
    }
}
