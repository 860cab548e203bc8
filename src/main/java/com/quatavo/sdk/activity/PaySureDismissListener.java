package com.quatavo.sdk.activity;

import android.view.View;

/**
 * Dismisses the exit dialog only; payment state is kept.
 */
final class PaySureDismissListener implements View.OnClickListener {
    private AGPaySureActivity activity;

    PaySureDismissListener(AGPaySureActivity ag_pay_sure_activity) {
        activity = ag_pay_sure_activity;
    }

    public final void onClick(View view) {
        activity.exitDialog.dismiss();
    }
}
