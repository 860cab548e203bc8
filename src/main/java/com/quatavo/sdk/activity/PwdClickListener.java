package com.quatavo.sdk.activity;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.quatavo.sdk.manager.ActionType;
import com.quatavo.sdk.manager.ApiRequests;
import com.quatavo.sdk.util.CommonUtils;

/**
 * Password panel of the personal centre: logs in again with the saved account name and the typed
 * password; the answer comes back to the activity as ACTION_LOGIN.
 */
final class PwdClickListener implements View.OnClickListener {
    private AGPersonalCenterActivity activity;

    PwdClickListener(AGPersonalCenterActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        String password = activity.pwdInput.getText().toString().trim();
        // The text is trimmed first, so a password of only spaces counts as blank; blank input
        // stops here with a toast and no request.
        if (CommonUtils.isBlank(password)) {
            Toast.makeText(activity, "\u5BC6\u7801\u4E0D\u80FD\u4E3A\u7A7A", Toast.LENGTH_SHORT).show();
            return;
        }
        // With no saved name, the login is sent with an empty user name.
        String username = activity.getSharedPreferences("queryCondition", Context.MODE_PRIVATE).getString("username", "");
        // The dialog is shown only if it exists and is not already showing.
        if (activity.loadingDialog != null && !activity.loadingDialog.isShowing())
            activity.loadingDialog.show();
        ApiRequests.loginWithPassword(username, password, ActionType.ACTION_LOGIN, activity);
    }
}
