package com.quatavo.sdk.activity;

import android.view.View;

import com.quatavo.sdk.util.CommonUtils;

/**
 * Password field of the personal centre: gaining focus resets its text to the black colour.
 */
final class PwdFocusListener implements View.OnFocusChangeListener {
    private AGPersonalCenterActivity activity;

    PwdFocusListener(AGPersonalCenterActivity activity) {
        this.activity = activity;
    }

    public final void onFocusChange(View view, boolean hasFocus) {
        // Losing focus changes nothing; the colour is looked up by resource name each time, so
        // that name must exist.
        if (hasFocus)
            activity.pwdInput.setTextColor(activity.getResources().getColor(CommonUtils.getResourceId(activity.getBaseContext(), "color", "ag_color_black_textview")));
    }
}
