package com.quatavo.sdk.activity;

import android.view.View;

/**
 * Retry button; hands the retry to the activity.
 */
final class PaySureRetryListener implements View.OnClickListener {
    private AGPaySureActivity activity;

    PaySureRetryListener(AGPaySureActivity ag_pay_sure_activity) {
        activity = ag_pay_sure_activity;
    }

    public final void onClick(View view) {
        activity.retryPay();
    }
}
