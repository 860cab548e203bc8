/*
 * Back click handler that finishes the account change screen; it keeps only the activity reference
 * it was given.
 */
package com.quatavo.sdk.activity;

import android.view.View;

final class PersonalAccountChangeBackListener implements View.OnClickListener {
    private AGPersonalCenterAccountChangeActivity activity;

    PersonalAccountChangeBackListener(AGPersonalCenterAccountChangeActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        activity.finish();
    }
}
