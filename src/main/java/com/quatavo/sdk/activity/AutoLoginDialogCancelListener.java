package com.quatavo.sdk.activity;

import android.content.DialogInterface;
import android.os.Handler;

/**
 * Closes the auto-login activity after its dialog is cancelled.
 */
final class AutoLoginDialogCancelListener implements android.content.DialogInterface.OnCancelListener {
    AGLoginAutoActivity activity;

    AutoLoginDialogCancelListener(AGLoginAutoActivity ag_login_auto_activity) {
        activity = ag_login_auto_activity;
    }

    public final void onCancel(DialogInterface dialoginterface) {
        // The finish is delayed by 500 ms so the dialog can go away before the activity closes.
        dialoginterface.cancel();
        (new Handler()).postDelayed(new AutoLoginDialogFinishTask(this), 500L);
    }
}
