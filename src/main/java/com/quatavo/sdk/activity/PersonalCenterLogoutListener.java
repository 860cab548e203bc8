/*
 * Logout click handler that sets the shared flag marking the logout as coming from the personal
 * center, then calls the manager's Logout. The activity argument is not kept.
 */
package com.quatavo.sdk.activity;

import android.view.View;

import com.quatavo.sdk.config.SdkConfig;
import com.quatavo.sdk.manager.AnGuoManager;

final class PersonalCenterLogoutListener implements android.view.View.OnClickListener {
    PersonalCenterLogoutListener(AGPersonalCenterActivity activity) {
    }

    public final void onClick(View view) {
        // The flag must be set before Logout is called so that code reading it during the logout
        // already sees it.
        SdkConfig.logoutFromCenter = true;
        AnGuoManager.Instance().Logout();
    }
}
