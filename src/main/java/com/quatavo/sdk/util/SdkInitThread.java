/*
 * Background thread that marks SDK init as started and requests the float bubble configuration,
 * with UserInfoCallback handling the reply; the starter argument is not kept.
 */
package com.quatavo.sdk.util;

import com.quatavo.sdk.config.SdkConfig;
import com.quatavo.sdk.manager.ApiRequests;

final class SdkInitThread extends Thread {
    SdkInitThread(DelayedStarter starter) {
    }

    @Override
    public void run() {

        SdkConfig.sdkInitStarted = true;

        //小球数据请求接口
        ApiRequests.getInstance().getFloatConfig(new UserInfoCallback());

    }
}
