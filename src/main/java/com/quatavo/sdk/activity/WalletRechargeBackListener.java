package com.quatavo.sdk.activity;

import android.view.View;

/**
 * Back button of the recharge page: goes back in the page history, or closes the page.
 */
final class WalletRechargeBackListener implements View.OnClickListener {
    private AGPersonalCenterWalletRechargeActivity activity;

    WalletRechargeBackListener(AGPersonalCenterWalletRechargeActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        // With page history left, back stays on the screen; a null web view or empty history
        // closes it.
        if (activity.webView != null && activity.webView.canGoBack())
            activity.webView.goBack();
        else
            activity.finish();
    }
}
