package com.quatavo.sdk.activity;

/**
 * Finishes the message activity after the dialog has closed.
 */
final class MessageCloseTask implements Runnable {
    private MessageDialogCloseListener listener;

    MessageCloseTask(MessageDialogCloseListener messagedialogclolistener) {
        listener = messagedialogclolistener;
    }

    public final void run() {
        listener.activity.finish();
    }
}
