package com.quatavo.sdk.activity;

/**
 * Finishes the bill detail screen after its delay.
 */
final class DelayedFinishTask implements Runnable {
    private AGPayBillDetailActivity activity;

    DelayedFinishTask(AGPayBillDetailActivity ag_pay_bill_detail_activity) {
        activity = ag_pay_bill_detail_activity;
    }

    public final void run() {
        activity.finish();
    }
}
