/*
 * Focus listener that sets the payment password field's text to the black text colour resource
 * when the field gains focus; losing focus changes nothing.
 */
package com.quatavo.sdk.activity;

import android.view.View;

import com.quatavo.sdk.util.CommonUtils;

final class PaySurePasswordFocusListener implements View.OnFocusChangeListener {
    private AGPaySureActivity activity;

    PaySurePasswordFocusListener(AGPaySureActivity activity) {
        this.activity = activity;
    }

    public final void onFocusChange(View view, boolean hasFocus) {
        // The resource id is looked up by name on every focus gain.
        if (hasFocus)
            activity.passwordInput.setTextColor(activity.getResources().getColor(CommonUtils.getResourceId(activity.getBaseContext(), "color", "ag_color_black_textview")));
    }
}
