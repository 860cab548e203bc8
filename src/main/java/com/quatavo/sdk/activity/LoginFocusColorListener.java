/*
 * Focus listener that sets the password field's text to the black text colour resource when focus
 * is gained; losing focus leaves the colour unchanged.
 */
package com.quatavo.sdk.activity;

import android.view.View;

import com.quatavo.sdk.util.CommonUtils;

final class LoginFocusColorListener implements View.OnFocusChangeListener {
    private AGLoginActivity activity;

    LoginFocusColorListener(AGLoginActivity activity) {
        this.activity = activity;
    }

    public final void onFocusChange(View view, boolean hasFocus) {
        // The colour id is looked up by name on every focus gain; it is not cached.
        if (hasFocus)
            activity.passwordInput.setTextColor(activity.getResources().getColor(CommonUtils.getResourceId(activity.getBaseContext(), "color", "ag_color_black_textview")));
    }
}
