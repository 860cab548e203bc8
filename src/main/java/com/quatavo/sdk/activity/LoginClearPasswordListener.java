/*
 * Click handler for the clear button beside the password field: it empties the field and hides the
 * button itself.
 */
package com.quatavo.sdk.activity;

import android.view.View;

final class LoginClearPasswordListener implements View.OnClickListener {
    private AGLoginActivity activity;

    LoginClearPasswordListener(AGLoginActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        activity.passwordInput.setText("");
        // INVISIBLE keeps the button's layout space, so the field does not shift when the button
        // is hidden.
        activity.clearPasswordButton.setVisibility(View.INVISIBLE);
    }
}
