/*
 * Closes the login failure dialog when it is cancelled, so the user stays on the current screen.
 */
package com.quatavo.sdk.util;

import android.content.Context;
import android.content.DialogInterface;

/**
 * 登录失败提示框取消时关闭提示框，用户留在当前界面重新输入
 */
final class LoginCancelListener implements DialogInterface.OnCancelListener {
    LoginCancelListener(Context context) {
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        dialog.cancel();
    }
}
