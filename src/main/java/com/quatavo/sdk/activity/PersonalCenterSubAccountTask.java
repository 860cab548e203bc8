/*
 * Delayed task that requests sub-account info with the personal center activity as the callback
 * target, reached through the listener that posted it.
 */
package com.quatavo.sdk.activity;

import com.quatavo.sdk.manager.ApiRequests;

final class PersonalCenterSubAccountTask implements Runnable {
    private PersonalCenterSubAccountListener listener;

    PersonalCenterSubAccountTask(PersonalCenterSubAccountListener listener) {
        this.listener = listener;
    }

    public final void run() {
        ApiRequests.getSubInfo(listener.activity);
    }
}
