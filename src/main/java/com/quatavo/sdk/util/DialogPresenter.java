/*
 * Wraps one AlertDialog and shows it with a caller-supplied content view, either full-screen and
 * not cancelable or centered and cancelable. Both modes do nothing when the dialog is null or
 * already showing. Each mode registers the dialog with DialogController, applies the window
 * animation that CommonUtils.getResourceId looks up, and clears the alt-focusable flag.
 */
package com.quatavo.sdk.util;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.quatavo.sdk.activity.DialogController;

public final class DialogPresenter
{

    private AlertDialog dialog;
    private Context context;

    public DialogPresenter(AlertDialog dialog, Context context)
    {
        this.context = context;
        this.dialog = dialog;
    }

    public final void showFullScreen(View view, boolean cancelable)
    {
        if (dialog != null)
        {
            if (!dialog.isShowing())
            {
                // Window settings and the content view are applied after show(), so the view
                // replaces the layout the AlertDialog installs when it is first shown.
                dialog.show();
                DialogController.getInstance().setDialog(dialog);
                WindowManager.LayoutParams attr = dialog.getWindow().getAttributes();
                // The same MATCH_PARENT params are passed to setContentView below, so the view
                // fills the whole window.
                attr.width = WindowManager.LayoutParams.MATCH_PARENT;
                attr.height = WindowManager.LayoutParams.MATCH_PARENT;
                dialog.getWindow().setAttributes(attr);
                dialog.getWindow().setWindowAnimations(
                        CommonUtils.getResourceId(context, "style",
                                "ag_dialogWindowAnim"));
                dialog.getWindow().setGravity(Gravity.CENTER);
                // Clearing this flag lets an EditText inside the view open the soft keyboard.
                dialog.getWindow().clearFlags(
                        WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                dialog.getWindow().setContentView(view, attr);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
            }
        }

    }

    public final void showCentered(View view, boolean cancelable)
    {
        if (dialog != null)
        {
            if (!dialog.isShowing())
            {
                dialog.show();
                DialogController.getInstance().setDialog(dialog);
                dialog.getWindow().setWindowAnimations(
                        CommonUtils.getResourceId(context, "style",
                                "ag_dialogWindowAnim"));
                dialog.getWindow().setGravity(Gravity.CENTER);
                dialog.getWindow().clearFlags(
                        WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                dialog.getWindow().setContentView(view);
                // Back and outside touches cancel the dialog, which fires any cancel listener set
                // later, such as the one showLoginError attaches.
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
            }
        }
    }
}
