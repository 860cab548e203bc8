package com.quatavo.sdk.activity;

import com.quatavo.sdk.manager.AGCallBack;
import com.quatavo.sdk.manager.ApiRequests;

/**
 * Requests user info; the pay activity receives the result as its callback.
 */
final class PaySureCallbackTask implements Runnable {
    private PaySureConfirmListener listener;

    PaySureCallbackTask(PaySureConfirmListener paysureconfirmlistener) {
        listener = paysureconfirmlistener;
    }

    public final void run() {
        ApiRequests.getInstance();
        ApiRequests.getUserInfo((AGCallBack) listener.activity);
    }
}
