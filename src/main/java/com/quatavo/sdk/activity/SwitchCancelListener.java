/*
 * Dialog cancel handler for the sub-account picker: it clears every row's visible mark, sets it
 * again on the row at currentIndex, refreshes the adapter and closes the dialog.
 */
package com.quatavo.sdk.activity;

import android.content.DialogInterface;

import com.quatavo.sdk.bean.BrushLittleBean;

/**
 * Cancels the switch: the mark goes back to the current sub-account.
 */
final class SwitchCancelListener implements DialogInterface.OnClickListener {
    private AGPersonalCenterBrushLittleActivity activity;

    SwitchCancelListener(AGPersonalCenterBrushLittleActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        // Clearing all rows first leaves only the current row marked, whichever row was picked
        // before cancel.
        for (BrushLittleBean bean : activity.beanList) {
            bean.setVisible(false);
        }
        // currentIndex must be a valid position in beanList, or get throws.
        activity.beanList.get(activity.currentIndex).setVisible(true);
        activity.adapter.notifyDataSetChanged();
        dialog.dismiss();
    }
}
