/*
 * Click handler on the account change screen that opens the red packet activity with no extras,
 * using startActivity, so no result comes back to this screen.
 */
package com.quatavo.sdk.activity;

import android.content.Intent;
import android.view.View;

final class PersonalAccountChangeRedPacketListener implements android.view.View.OnClickListener {
    private AGPersonalCenterAccountChangeActivity activity;

    PersonalAccountChangeRedPacketListener(AGPersonalCenterAccountChangeActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        activity.startActivity(new Intent(activity.getBaseContext(), AGPayRedPacketActivity.class));
    }
}
