/*
 * Delayed task, posted by the confirm listener, that requests user info with the payment-confirm
 * activity as the callback target.
 */
package com.quatavo.sdk.activity;

import com.quatavo.sdk.manager.ApiRequests;

final class PaySureCallbackTask implements Runnable {
    private PaySureConfirmListener listener;

    PaySureCallbackTask(PaySureConfirmListener listener) {
        this.listener = listener;
    }

    public final void run() {
        ApiRequests.getUserInfo(listener.activity);
    }
}
