/*
 * Sub-account click handler. If the account is not ready it shows the tip; otherwise it shows the
 * loading dialog, if not already showing, and runs a sub-account info request two seconds later.
 */
package com.quatavo.sdk.activity;

import android.os.Handler;
import android.view.View;

final class PersonalCenterSubAccountListener implements View.OnClickListener {
    /**
     * Package-visible so the delayed task can reach the activity.
     */
    AGPersonalCenterActivity activity;

    PersonalCenterSubAccountListener(AGPersonalCenterActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        if (!activity.isAccountReady())
            activity.showAccountTip();
        else {
            if (activity.loadingDialog != null && !activity.loadingDialog.isShowing())
                activity.loadingDialog.show();
            (new Handler()).postDelayed(new PersonalCenterSubAccountTask(this), 2000L);
        }
    }
}
