package com.quatavo.sdk.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the clear-account button only while the account field holds text.
 */
final class AccountTextWatcher implements TextWatcher {
    private AGLoginActivity activity;

    AccountTextWatcher(AGLoginActivity ag_login_activity) {
        activity = ag_login_activity;
    }

    public final void afterTextChanged(Editable editable) {
    }

    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    public final void onTextChanged(CharSequence charsequence, int i, int j, int k) {
        if (charsequence.length() > 0)
            activity.clearAccountButton.setVisibility(View.VISIBLE);
        else
            activity.clearAccountButton.setVisibility(View.INVISIBLE);
    }
}
