/*
 * Close handler for the web payment screen. It sets the shared config flag that marks the web
 * payment as closed, then finishes the activity.
 */
package com.quatavo.sdk.activity;

import android.view.View;

import com.quatavo.sdk.config.SdkConfig;

final class PayWapCloseListener implements View.OnClickListener {
    private AGPayWapActivity activity;

    PayWapCloseListener(AGPayWapActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        SdkConfig.wapPayClosed = true;
        activity.finish();
    }
}
