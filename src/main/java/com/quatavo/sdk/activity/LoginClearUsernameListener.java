/*
 * Click handler for the clear button beside the account field: it empties the field and hides the
 * button itself.
 */
package com.quatavo.sdk.activity;

import android.view.View;

final class LoginClearUsernameListener implements View.OnClickListener {
    private AGLoginActivity activity;

    LoginClearUsernameListener(AGLoginActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        activity.accountInput.setText("");
        // INVISIBLE keeps the button's layout space, so the field does not shift when the button
        // is hidden.
        activity.clearAccountButton.setVisibility(View.INVISIBLE);
    }
}
