package com.quatavo.sdk.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the phone clear icon only while the phone field holds text.
 */
final class PhoneTextWatcher implements TextWatcher {
    private AGRegisterPhoneActivity activity;

    PhoneTextWatcher(AGRegisterPhoneActivity ag_register_phone_activity) {
        activity = ag_register_phone_activity;
    }

    public final void afterTextChanged(Editable editable) {
    }

    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    public final void onTextChanged(CharSequence charsequence, int i, int j, int k) {
        if (charsequence.length() > 0)
            activity.phoneIcon.setVisibility(View.VISIBLE);
        else
            activity.phoneIcon.setVisibility(View.INVISIBLE);
    }
}
