/*
 * Close handler that finishes the personal center and, 500 ms later, runs a task that calls
 * isShowBobble for the finished activity.
 */
package com.quatavo.sdk.activity;

import android.os.Handler;
import android.view.View;

final class PersonalCenterCloseListener implements View.OnClickListener {
    /**
     * Package-visible so the delayed task can reach the activity.
     */
    AGPersonalCenterActivity activity;

    PersonalCenterCloseListener(AGPersonalCenterActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        activity.finish();
        (new Handler()).postDelayed(new PersonalCenterBubbleDelayTask(this), 500L);
    }
}
