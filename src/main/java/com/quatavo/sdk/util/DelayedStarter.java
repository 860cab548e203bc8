/*
 * When run, starts a new SdkInitThread, so the request work leaves the thread that posted this
 * Runnable.
 */
package com.quatavo.sdk.util;

final class DelayedStarter implements Runnable {

    @Override
    public void run() {

        new SdkInitThread(this).start();
    }
}
