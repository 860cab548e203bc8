/*
 * Text watcher that shows the password clear button whenever the watched text is non-empty and
 * hides it when the text is empty; only onTextChanged does anything.
 */
package com.quatavo.sdk.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class LoginTextWatcher implements TextWatcher {
    private AGLoginActivity activity;

    LoginTextWatcher(AGLoginActivity activity) {
        this.activity = activity;
    }

    public final void afterTextChanged(Editable editable) {
    }

    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Example: typing one character gives length 1 and shows the button; deleting it back to
        // length 0 hides the button again.
        if (s.length() > 0)
            activity.clearPasswordButton.setVisibility(View.VISIBLE);
        else
            activity.clearPasswordButton.setVisibility(View.INVISIBLE);
    }
}
