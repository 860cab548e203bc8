package com.quatavo.sdk.activity;

import android.view.View;

/**
 * Close button of the small-payment password page; closes the page.
 */
final class DribletPayCloseListener implements View.OnClickListener {
    private AGPersonalCenterDribletPayActivity activity;

    DribletPayCloseListener(AGPersonalCenterDribletPayActivity activity) {
        this.activity = activity;
    }

    /**
     * Closing goes through the page's finishPage rather than a plain finish.
     */
    public final void onClick(View view) {
        activity.finishPage();
    }
}
