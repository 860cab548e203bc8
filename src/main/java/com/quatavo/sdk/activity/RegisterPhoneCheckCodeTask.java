/*
 * Runs one server check of a verification code for a phone, and the answer reaches the activity
 * under ACTION_CHECKOUTPHONEVERIFYCODE.
 */
package com.quatavo.sdk.activity;

import com.quatavo.sdk.manager.ActionType;
import com.quatavo.sdk.manager.ApiRequests;

/**
 * Checks the typed code for the phone with the server.
 */
final class RegisterPhoneCheckCodeTask implements Runnable {
    private AGRegisterPhoneActivity activity;
    private String phone;

    RegisterPhoneCheckCodeTask(AGRegisterPhoneActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    /**
     * verifyCode is read from the activity only when run executes, so the code typed by then is
     * the one sent.
     */
    public final void run() {
        ApiRequests.checkBoundPhone(phone, activity.verifyCode, ActionType.ACTION_CHECKOUTPHONEVERIFYCODE, activity);
    }
}
