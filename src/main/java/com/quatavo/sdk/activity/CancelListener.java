package com.quatavo.sdk.activity;

import android.content.DialogInterface;

import com.quatavo.sdk.config.SdkConfig;
import com.quatavo.sdk.manager.AnGuoManager;

/**
 * Cancelling the pay dialog reports the cancel, closes the pay screen and shows the bubble again.
 */
final class CancelListener implements DialogInterface.OnCancelListener {
    private AGPayActivity activity;

    CancelListener(AGPayActivity activity) {
        this.activity = activity;
    }

    /**
     * The cancel is reported before finishing. The bubble comes back even when no pay callback is
     * set.
     */
    public final void onCancel(DialogInterface dialog) {
        if (SdkConfig.payCallback != null)
            SdkConfig.payCallback.onCancel();
        activity.finish();
        AnGuoManager.Instance().isShowBobble(activity, true);
    }
}
