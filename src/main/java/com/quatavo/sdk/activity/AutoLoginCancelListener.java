/*
 * Click handler that stops the auto-login countdown and sends the user to the manual login screen
 * instead.
 */
package com.quatavo.sdk.activity;

import android.content.Intent;
import android.view.View;

import com.quatavo.sdk.util.CommonUtils;

final class AutoLoginCancelListener implements View.OnClickListener {
    private AGLoginAutoActivity activity;

    AutoLoginCancelListener(AGLoginAutoActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        // The timer is stopped only while seconds remain and a timer exists. Setting the field to
        // null also makes the countdown handler drop any tick that was already queued.
        if (activity.countdownSeconds > 0 && activity.timer != null) {
            activity.timer.cancel();
            activity.timer = null;
            activity.countdownButton.setText(activity.getResources().getString(CommonUtils.getResourceId(activity.getApplicationContext(), "string", "ag_login_auto_tv_time_show")));
        }
        Intent intent = new Intent(activity.getApplicationContext(), AGLoginActivity.class);
        activity.startActivity(intent);
        // Finishing removes the auto-login screen from the back stack, so pressing back from the
        // login screen does not return to it.
        activity.finish();
    }
}
