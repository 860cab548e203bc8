package com.quatavo.sdk.activity;

import android.content.Intent;
import android.view.View;

/**
 * "Register by user name": opens the user name registration screen.
 */
final class RegisterUserClickListener implements View.OnClickListener {
    private AGRegisterPhoneActivity activity;

    RegisterUserClickListener(AGRegisterPhoneActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        // The phone screen is not finished, so back from user name registration returns to it.
        activity.startActivity(new Intent(activity.getApplicationContext(), AGRegisterUserActivity.class));
    }
}
