/*
 * Keeps exactly one sub-account marked in the list: the tapped one. It records that row's index on
 * the activity and then opens the switch dialog.
 */
package com.quatavo.sdk.activity;

import android.view.View;
import android.widget.AdapterView;

import com.quatavo.sdk.bean.BrushLittleBean;

/**
 * Marks the tapped sub-account and asks whether to switch to it.
 */
final class AccountItemClickListener implements AdapterView.OnItemClickListener {
    private AGPersonalCenterBrushLittleActivity activity;

    AccountItemClickListener(AGPersonalCenterBrushLittleActivity activity) {
        this.activity = activity;
    }

    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // Stored so the switch dialog knows which row was chosen; position indexes beanList
        // directly, so the list and the adapter must share one order.
        activity.selectedIndex = position;
        // Every row is cleared before the tapped one is set, so at most one row is ever shown as
        // selected.
        for (BrushLittleBean bean : activity.beanList) {
            bean.setVisible(false);
        }
        activity.beanList.get(position).setVisible(true);
        // The adapter is redrawn before the dialog opens, so the mark is visible behind it.
        activity.adapter.notifyDataSetChanged();
        AGPersonalCenterBrushLittleActivity.showSwitchDialog(activity);
    }
}
