/*
 * Runnable that calls the manager singleton's isShowBobble with the personal center activity and
 * true.
 */
package com.quatavo.sdk.activity;

import com.quatavo.sdk.manager.AnGuoManager;

final class PersonalCenterBubbleTask implements Runnable {
    private AGPersonalCenterActivity activity;

    PersonalCenterBubbleTask(AGPersonalCenterActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        AnGuoManager.Instance().isShowBobble(activity, true);
    }
}
