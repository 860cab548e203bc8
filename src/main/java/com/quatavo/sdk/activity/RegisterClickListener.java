package com.quatavo.sdk.activity;

import android.content.Intent;
import android.view.View;

/**
 * "Quick register" on the login screen: opens the phone registration screen.
 */
final class RegisterClickListener implements View.OnClickListener {
    private AGLoginActivity activity;

    RegisterClickListener(AGLoginActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        // The login screen is not finished, so back from registration returns to it.
        activity.startActivity(new Intent(activity.getApplicationContext(), AGRegisterPhoneActivity.class));
    }
}
