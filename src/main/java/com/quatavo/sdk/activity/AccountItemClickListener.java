package com.quatavo.sdk.activity;

import android.view.View;
import android.widget.AdapterView;

import com.quatavo.sdk.bean.BrushLittleBean;

/**
 * Marks the tapped sub-account and asks whether to switch to it.
 */
final class AccountItemClickListener implements AdapterView.OnItemClickListener {
    private AGPersonalCenterBrushLittleActivity activity;

    AccountItemClickListener(AGPersonalCenterBrushLittleActivity ag_personal_center_brush_little_activity) {
        activity = ag_personal_center_brush_little_activity;
    }

    public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
        activity.selectedIndex = i;
        for (BrushLittleBean bean : activity.beanList) {
            bean.setVisible(false);
        }
        activity.beanList.get(i).setVisible(true);
        activity.adapter.notifyDataSetChanged();
        AGPersonalCenterBrushLittleActivity.showSwitchDialog(activity);
    }
}
