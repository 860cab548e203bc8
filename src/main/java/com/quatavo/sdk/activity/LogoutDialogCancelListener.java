/*
 * When the logout dialog is cancelled, the registered login listener, if any, is told the logout
 * failed. The dialog is then closed and the activity stack is cleared.
 */
package com.quatavo.sdk.activity;

import android.content.DialogInterface;

import com.quatavo.sdk.config.SdkConfig;
import com.quatavo.sdk.util.ActivityStack;

final class LogoutDialogCancelListener implements android.content.DialogInterface.OnCancelListener {
    LogoutDialogCancelListener(AGLoginOutActivity activity) {
    }

    public final void onCancel(DialogInterface dialog) {
        // The null check lets the cancel go ahead when the host app registered no listener.
        if (SdkConfig.loginListener != null)
            SdkConfig.loginListener.onLogoutFailed("failed");
        dialog.cancel();
        ActivityStack.clear();
    }
}
