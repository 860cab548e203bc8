/*
 * Cancel click handler for the payment-confirm exit dialog. It tells the pay callback, if one is
 * set, that payment was cancelled, then dismisses the dialog, cleans up and finishes the activity.
 */
package com.quatavo.sdk.activity;

import android.view.View;

import com.quatavo.sdk.config.SdkConfig;
import com.quatavo.sdk.manager.AnGuoManager;

final class PaySureCancelListener implements View.OnClickListener {
    private AGPaySureActivity activity;

    PaySureCancelListener(AGPaySureActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        if (SdkConfig.payCallback != null)
            SdkConfig.payCallback.onCancel();
        activity.exitDialog.dismiss();
        activity.cleanUp();
        activity.finish();
        // isShowBobble runs after finish and is still passed this same activity instance.
        AnGuoManager.Instance().isShowBobble(activity, true);
    }
}
