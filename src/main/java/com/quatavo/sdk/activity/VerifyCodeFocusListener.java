package com.quatavo.sdk.activity;

import android.view.View;

import com.quatavo.sdk.util.CommonUtils;

/**
 * Focus listener for the verification code field: gaining focus resets its text colour to the
 * black text colour resource.
 */
final class VerifyCodeFocusListener implements View.OnFocusChangeListener {
    private AGRegisterPhoneActivity activity;

    VerifyCodeFocusListener(AGRegisterPhoneActivity activity) {
        this.activity = activity;
    }

    public final void onFocusChange(View view, boolean hasFocus) {
        // Losing focus leaves the colour as it is; the colour resource is found by name through
        // the base context.
        if (hasFocus)
            activity.verifyCodeEditText.setTextColor(activity.getResources().getColor(CommonUtils.getResourceId(activity.getBaseContext(), "color", "ag_color_black_textview")));
    }
}
