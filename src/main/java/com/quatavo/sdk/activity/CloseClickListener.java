package com.quatavo.sdk.activity;

import android.view.View;

import com.quatavo.sdk.config.SdkConfig;

/**
 * Back button of the bill detail: like the Back key, reports the payment success and closes.
 */
final class CloseClickListener implements View.OnClickListener {
    private AGPayBillDetailActivity activity;

    CloseClickListener(AGPayBillDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * The callback gets "success" before the screen closes. Without a callback it only closes.
     */
    public final void onClick(View view) {
        if (SdkConfig.payCallback != null)
            SdkConfig.payCallback.onSuccess("success");
        activity.finish();
    }
}
