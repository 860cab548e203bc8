/*
 * Builds update check runnables, which are plain TaskFactory instances with the same main-thread
 * callback.
 */
package com.quatavo.sdk.net;

import com.quatavo.sdk.manager.RequestTask;

/**
 * 检查升级请求：与普通请求一样发送并在主线程回调
 */
public final class UpdateTaskFactory {
    private UpdateTaskFactory() {
    }

    public static Runnable create(RequestTask task, HttpSender sender) {
        return TaskFactory.create(task, sender);
    }
}
