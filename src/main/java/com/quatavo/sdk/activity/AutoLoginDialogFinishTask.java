/*
 * Delayed task, posted when the dialog is cancelled, that finishes the auto-login activity through
 * the listener that created it.
 */
package com.quatavo.sdk.activity;

final class AutoLoginDialogFinishTask implements Runnable {
    private AutoLoginDialogCancelListener cancelListener;

    AutoLoginDialogFinishTask(AutoLoginDialogCancelListener listener) {
        cancelListener = listener;
    }

    public final void run() {
        cancelListener.activity.finish();
    }
}
