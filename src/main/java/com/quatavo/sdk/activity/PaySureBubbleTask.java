/*
 * Runnable that calls the manager singleton's isShowBobble with the payment-confirm activity and
 * true.
 */
package com.quatavo.sdk.activity;

import com.quatavo.sdk.manager.AnGuoManager;

final class PaySureBubbleTask implements Runnable {
    private AGPaySureActivity activity;

    PaySureBubbleTask(AGPaySureActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        AnGuoManager.Instance().isShowBobble(activity, true);
    }
}
