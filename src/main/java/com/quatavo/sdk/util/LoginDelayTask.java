/*
 * A Runnable that opens the message page for a successful login, passing the server message from
 * the login result.
 */
package com.quatavo.sdk.util;

import android.content.Context;
import android.content.Intent;

import com.quatavo.sdk.activity.AGMessageActivity;
import com.quatavo.sdk.bean.LoginResultInfo;

/**
 * 登录成功后延迟显示服务器下发的消息页
 */
final class LoginDelayTask implements Runnable {
    private final Context context;
    private final LoginResultInfo result;

    LoginDelayTask(Context context, LoginResultInfo result) {
        this.context = context;
        this.result = result;
    }

    @Override
    public final void run() {
        Intent intent = new Intent(context, AGMessageActivity.class);
        // The context may not be an Activity, and starting an Activity from another Context
        // requires FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("messageUrl", result.getData().getMessage());
        context.startActivity(intent);
    }
}
