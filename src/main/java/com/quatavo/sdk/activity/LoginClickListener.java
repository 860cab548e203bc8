package com.quatavo.sdk.activity;

import android.view.View;

/**
 * Login button: checks the typed account and password and sends the login.
 */
final class LoginClickListener implements View.OnClickListener {
    private AGLoginActivity activity;

    LoginClickListener(AGLoginActivity activity) {
        this.activity = activity;
    }

    /**
     * Only forwards the click; all checks live in attemptLogin.
     */
    public final void onClick(View view) {
        activity.attemptLogin();
    }
}
