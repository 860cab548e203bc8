package com.quatavo.sdk.activity;

import com.quatavo.sdk.manager.ApiRequests;

/**
 * Requests the wallet with the personal centre activity as the target.
 */
final class PersonalCenterWalletTask implements Runnable {
    private PersonalCenterItemClickListener listener;

    PersonalCenterWalletTask(PersonalCenterItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * The activity is the request's target, so it receives the wallet answer.
     */
    public final void run() {
        ApiRequests.getWallet(listener.activity);
    }
}
