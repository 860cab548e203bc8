package com.quatavo.sdk.activity;

import android.view.View;

/**
 * Back button of the invitation code page; finishes it.
 */
final class InvitationBackClickListener implements View.OnClickListener {
    private AGPersonalCenterInvitationCodeActivity activity;

    InvitationBackClickListener(AGPersonalCenterInvitationCodeActivity activity) {
        this.activity = activity;
    }

    /**
     * Finishes without a result, so the caller gets the default cancel.
     */
    public final void onClick(View view) {
        activity.finish();
    }
}
