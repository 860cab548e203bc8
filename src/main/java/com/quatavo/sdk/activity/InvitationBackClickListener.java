package com.quatavo.sdk.activity;

import android.view.View;

/**
 * Back button of the invitation code page; finishes it.
 */
final class InvitationBackClickListener implements View.OnClickListener {
    private AGPersonalCenterInvitationCodeActivity activity;

    InvitationBackClickListener(AGPersonalCenterInvitationCodeActivity ag_personal_center_invitation_code_activity) {
        activity = ag_personal_center_invitation_code_activity;
    }

    public final void onClick(View view) {
        activity.finish();
    }
}
