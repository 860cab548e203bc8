/*
 * Keeps the login screen's clear-account button in step with the account field, whether the user
 * types or the text is set in code.
 */
package com.quatavo.sdk.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the clear-account button only while the account field holds text.
 */
final class AccountTextWatcher implements TextWatcher {
    private AGLoginActivity activity;

    AccountTextWatcher(AGLoginActivity activity) {
        this.activity = activity;
    }

    public final void afterTextChanged(Editable editable) {
    }

    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // INVISIBLE rather than GONE, so the button keeps its space and the field does not shift
        // as text is typed or deleted.
        if (s.length() > 0)
            activity.clearAccountButton.setVisibility(View.VISIBLE);
        else
            activity.clearAccountButton.setVisibility(View.INVISIBLE);
    }
}
