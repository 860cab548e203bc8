/*
 * Click handler that passes a retry tap straight to the payment-confirm activity's retryPay
 * method.
 */
package com.quatavo.sdk.activity;

import android.view.View;

final class PaySureRetryListener implements View.OnClickListener {
    private AGPaySureActivity activity;

    PaySureRetryListener(AGPaySureActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        activity.retryPay();
    }
}
