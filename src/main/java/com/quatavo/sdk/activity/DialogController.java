/*
 * Process-wide holder for the dialog currently on screen, so another component can close it later
 * without holding a reference.
 */
package com.quatavo.sdk.activity;

import android.app.Dialog;

/**
 * 记录当前显示的SDK对话框，以便悬浮按钮点击时将其关闭
 */
public final class DialogController {
    private static DialogController instance;
    private Dialog dialog;

    /**
     * Created lazily, and synchronized so that concurrent first calls get the same instance.
     */
    public static synchronized DialogController getInstance() {
        if (instance == null) {
            instance = new DialogController();
        }
        return instance;
    }

    /**
     * Replaces any earlier dialog without dismissing it.
     */
    public void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared even when the dialog was already gone, so a second dismiss does nothing.
        dialog = null;
    }
}
