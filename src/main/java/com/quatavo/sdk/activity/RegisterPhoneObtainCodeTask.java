package com.quatavo.sdk.activity;

import com.quatavo.sdk.manager.ActionType;
import com.quatavo.sdk.manager.ApiRequests;

/**
 * Asks the server to send a registration code to the phone captured in requestVerifyCode.
 */
final class RegisterPhoneObtainCodeTask implements Runnable {
    private AGRegisterPhoneActivity activity;

    RegisterPhoneObtainCodeTask(AGRegisterPhoneActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        // "register" picks what the code is for; the phone is the activity's field, read when this
        // runs.
        ApiRequests.sendVerifyCode("register", activity.phone, ActionType.ACTION_OBTAINPHONEVERIFYCODE, activity);
    }
}
