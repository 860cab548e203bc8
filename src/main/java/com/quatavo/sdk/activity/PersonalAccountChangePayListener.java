/*
 * Click handler on the account change screen that starts the payment-confirm activity with a plain
 * intent and no extras; the account change screen is not finished.
 */
package com.quatavo.sdk.activity;

import android.content.Intent;
import android.view.View;

final class PersonalAccountChangePayListener implements android.view.View.OnClickListener {
    private AGPersonalCenterAccountChangeActivity activity;

    PersonalAccountChangePayListener(AGPersonalCenterAccountChangeActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        activity.startActivity(new Intent(activity.getBaseContext(), AGPaySureActivity.class));
    }
}
