package com.quatavo.sdk.activity;

import android.content.Intent;
import android.view.View;

/**
 * "Forgot password" on the login screen: opens the password reset screen.
 */
final class ForgetClickListener implements View.OnClickListener {
    private AGLoginActivity activity;

    ForgetClickListener(AGLoginActivity activity) {
        this.activity = activity;
    }

    /**
     * The reset screen opens on top of login; login is not finished.
     */
    public final void onClick(View view) {
        activity.startActivity(new Intent(activity.getApplicationContext(), AGFindPasswordActivity.class));
    }
}
