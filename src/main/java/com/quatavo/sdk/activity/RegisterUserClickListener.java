package com.quatavo.sdk.activity;

import android.content.Intent;
import android.view.View;

/**
 * "Register by user name": opens the user name registration screen.
 */
final class RegisterUserClickListener implements View.OnClickListener {
    private AGRegisterPhoneActivity activity;

    RegisterUserClickListener(AGRegisterPhoneActivity ag_register_phone_activity) {
        activity = ag_register_phone_activity;
    }

    public final void onClick(View view) {
        activity.startActivity(new Intent(activity.getApplicationContext(), AGRegisterUserActivity.class));
    }
}
