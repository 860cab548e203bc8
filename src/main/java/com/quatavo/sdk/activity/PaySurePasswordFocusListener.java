package com.quatavo.sdk.activity;

import android.view.View;

import com.quatavo.sdk.util.CommonUtils;

/**
 * Payment password field: gaining focus resets its text to the black colour resource, undoing any
 * earlier colour.
 */
final class PaySurePasswordFocusListener implements View.OnFocusChangeListener {
    private AGPaySureActivity activity;

    PaySurePasswordFocusListener(AGPaySureActivity ag_pay_sure_activity) {
        activity = ag_pay_sure_activity;
    }

    public final void onFocusChange(View view, boolean flag) {
        if (flag)
            activity.passwordInput.setTextColor(activity.getResources().getColor(CommonUtils.getResourceId(activity.getBaseContext(), "color", "ag_color_black_textview")));
    }
}
