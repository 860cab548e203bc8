package com.quatavo.sdk.activity;

import android.view.View;

/**
 * Close button of the small-payment password page; closes the page.
 */
final class SureClickListener implements View.OnClickListener {
    private AGPersonalCenterDribletPayActivity activity;

    SureClickListener(AGPersonalCenterDribletPayActivity ag_personal_center_driblet_pay_activity) {
        activity = ag_personal_center_driblet_pay_activity;
    }

    public final void onClick(View view) {
        activity.finishPage();
    }
}
