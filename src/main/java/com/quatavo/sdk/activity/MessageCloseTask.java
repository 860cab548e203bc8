/*
 * Delayed task that finishes the message activity, reached through the close listener that posted
 * it.
 */
package com.quatavo.sdk.activity;

final class MessageCloseTask implements Runnable {
    private MessageDialogCloseListener listener;

    MessageCloseTask(MessageDialogCloseListener listener) {
        this.listener = listener;
    }

    public final void run() {
        listener.activity.finish();
    }
}
