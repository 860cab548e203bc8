package com.quatavo.sdk.activity;

import android.view.View;

import com.quatavo.sdk.util.CommonUtils;

/**
 * Focus listener for the login account field: gaining focus resets its text colour to the black
 * text colour resource.
 */
final class AccountFocusListener implements View.OnFocusChangeListener {
    private AGLoginActivity activity;

    AccountFocusListener(AGLoginActivity activity) {
        this.activity = activity;
    }

    /**
     * Only gaining focus resets the colour. Losing focus keeps whatever colour the field has.
     */
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus)
            activity.accountInput.setTextColor(activity.getResources().getColor(CommonUtils.getResourceId(activity.getBaseContext(), "color", "ag_color_black_textview")));
    }
}
