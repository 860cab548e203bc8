package com.quatavo.sdk.activity;

import com.quatavo.sdk.manager.ApiRequests;

/**
 * Requests the password manager info with the personal centre activity as the target.
 */
final class PersonalCenterPasswordTask implements Runnable {
    private PersonalCenterItemClickListener listener;

    PersonalCenterPasswordTask(PersonalCenterItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * The personal centre activity, not this listener, receives the password manager answer.
     */
    public final void run() {
        ApiRequests.getPasswordManager(listener.activity);
    }
}
