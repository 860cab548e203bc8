/*
 * Sends one RequestTask through an HttpSender and delivers the ApiResult to the task's callback on
 * the main thread. run blocks until the request finishes, so it is meant for a worker thread. send
 * can also be called directly, which uses the arguments passed in rather than the fields.
 */
package com.quatavo.sdk.net;

import android.os.Handler;
import android.os.Looper;

import com.quatavo.sdk.manager.ApiResult;
import com.quatavo.sdk.manager.RequestTask;

/**
 * 发送一个请求，并在主线程把结果交给回调
 */
public final class TaskFactory implements Runnable {
    private final RequestTask task;
    private final HttpSender sender;

    private TaskFactory(RequestTask task, HttpSender sender) {
        this.task = task;
        this.sender = sender;
    }

    public static TaskFactory create(RequestTask task, HttpSender sender) {
        return new TaskFactory(task, sender);
    }

    @Override
    public void run() {
        send(task, sender);
    }

    public void send(final RequestTask task, HttpSender sender) {
        final ApiResult result = sender.send(task);
        // Without a callback the result is dropped. With one, posting to the main Looper lets the
        // callback touch views even though the request ran on another thread.
        if (task.callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    task.callback.OnCallBack(task.action, result);
                }
            });
        }
    }
}
