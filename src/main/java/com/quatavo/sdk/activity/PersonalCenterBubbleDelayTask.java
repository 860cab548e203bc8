/*
 * Delayed task that calls isShowBobble with true for the personal center activity, reached through
 * the close listener that posted it.
 */
package com.quatavo.sdk.activity;

import com.quatavo.sdk.manager.AnGuoManager;

final class PersonalCenterBubbleDelayTask implements Runnable {
    private PersonalCenterCloseListener listener;

    PersonalCenterBubbleDelayTask(PersonalCenterCloseListener listener) {
        this.listener = listener;
    }

    public final void run() {
        AnGuoManager.Instance().isShowBobble(listener.activity, true);
    }
}
