/*
 * Keeps the clear icon beside the registration phone field in step with the field, whether the
 * user types or the text is set in code.
 */
package com.quatavo.sdk.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the phone clear icon only while the phone field holds text.
 */
final class PhoneTextWatcher implements TextWatcher {
    private AGRegisterPhoneActivity activity;

    PhoneTextWatcher(AGRegisterPhoneActivity activity) {
        this.activity = activity;
    }

    public final void afterTextChanged(Editable editable) {
    }

    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // INVISIBLE keeps the icon's space so the field does not shift; clearing through the icon
        // ends up here with an empty text.
        if (s.length() > 0)
            activity.phoneIcon.setVisibility(View.VISIBLE);
        else
            activity.phoneIcon.setVisibility(View.INVISIBLE);
    }
}
