package com.quatavo.sdk.activity;

/**
 * Finishes the bill detail screen after its delay.
 */
final class DelayedFinishTask implements Runnable {
    private AGPayBillDetailActivity activity;

    DelayedFinishTask(AGPayBillDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Only finishes; no pay callback is called here.
     */
    public final void run() {
        activity.finish();
    }
}
