package com.quatavo.sdk.activity;

import android.content.DialogInterface;

import com.quatavo.sdk.config.SdkConfig;
import com.quatavo.sdk.util.ActivityStack;

/**
 * Same cancel handling as the other logout dialogs: optional failure report, cancel, then clear
 * the activity stack.
 */
final class LogoutDialogCancelListenerC implements android.content.DialogInterface.OnCancelListener {
    LogoutDialogCancelListenerC(AGLoginOutActivity ag_login_out_activity) {
    }

    public final void onCancel(DialogInterface dialoginterface) {
        // The failure report is sent only when a logout listener is registered.
        if (SdkConfig.loginListener != null)
            SdkConfig.loginListener.onLogoutFailed("failed");
        dialoginterface.cancel();
        ActivityStack.clear();
    }
}
