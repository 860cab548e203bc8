package com.quatavo.sdk.activity;

import android.view.View;

import com.quatavo.sdk.config.SdkConfig;
import com.quatavo.sdk.manager.ActionType;
import com.quatavo.sdk.manager.ApiRequests;

/**
 * Retry button of the pay screen: logs in again with the session's token; the answer comes back
 * to the pay activity as ACTION_LOGIN.
 */
final class RetryClickListener implements View.OnClickListener {
    private AGPayActivity activity;

    RetryClickListener(AGPayActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        // The error dialog goes before the loading dialog shows; the session's user name, token
        // and guid are sent as they stand.
        activity.dialog.dismiss();
        activity.loadingDialog.show();
        ApiRequests.loginWithToken(SdkConfig.username, SdkConfig.token, SdkConfig.guid,
                ActionType.ACTION_LOGIN, activity);
    }
}
