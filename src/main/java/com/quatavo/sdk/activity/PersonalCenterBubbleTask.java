package com.quatavo.sdk.activity;

import com.quatavo.sdk.manager.AnGuoManager;

/**
 * Shows the floating bubble again for the personal centre activity.
 */
final class PersonalCenterBubbleTask implements Runnable {
    private AGPersonalCenterActivity activity;

    PersonalCenterBubbleTask(AGPersonalCenterActivity ag_personal_center_activity) {
        activity = ag_personal_center_activity;
    }

    public final void run() {
        AnGuoManager.Instance().isShowBobble(activity, true);
    }
}
