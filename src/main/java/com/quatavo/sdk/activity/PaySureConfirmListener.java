/*
 * Confirm click handler that disables the button, shows the loading dialog and, two seconds later,
 * runs a task that requests user info.
 */
package com.quatavo.sdk.activity;

import android.os.Handler;
import android.view.View;

final class PaySureConfirmListener implements View.OnClickListener {
    /**
     * Package-visible so the delayed task can reach the activity.
     */
    AGPaySureActivity activity;

    PaySureConfirmListener(AGPaySureActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        // With the button unclickable, repeated taps cannot post more delayed requests.
        activity.confirmButton.setClickable(false);
        if (activity.loadingDialog != null && !activity.loadingDialog.isShowing())
            activity.loadingDialog.showLoading();
        (new Handler()).postDelayed(new PaySureCallbackTask(this), 2000L);
    }
}
