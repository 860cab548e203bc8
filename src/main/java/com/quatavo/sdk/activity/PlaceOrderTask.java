package com.quatavo.sdk.activity;

import com.quatavo.sdk.config.SdkConfig;
import com.quatavo.sdk.manager.ApiRequests;

/**
 * Places the order from the pay request; the pay activity receives the result as its callback.
 */
final class PlaceOrderTask implements Runnable {
    private AGPayActivity activity;

    PlaceOrderTask(AGPayActivity activity) {
        this.activity = activity;
    }

    /**
     * Reads payInfo when the task runs, not when it is built, so later changes to it are sent; the
     * fee goes out as text, e.g. 6.0f as "6.0".
     */
    public final void run() {
        // The game user server is sent both as the game server and as the user's server.
        ApiRequests.placeOrder(activity.payInfo.getGame(), activity.payInfo.getGameUserServer(),
                activity.payInfo.getSubject(), String.valueOf(activity.payInfo.getFee()),
                activity.payInfo.getDealSeq(), SdkConfig.platId, "",
                activity.payInfo.getGameUserServer(), activity);
    }
}
