/*
 * Click handler that only dismisses the payment-confirm exit dialog and leaves the activity open,
 * unlike the cancel handler.
 */
package com.quatavo.sdk.activity;

import android.view.View;

final class PaySureDismissListener implements View.OnClickListener {
    private AGPaySureActivity activity;

    PaySureDismissListener(AGPaySureActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        activity.exitDialog.dismiss();
    }
}
