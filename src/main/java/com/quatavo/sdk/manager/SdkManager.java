/*
 * Declares the SDK entry points: init with a Context, and an update check reported through a
 * callback.
 */
package com.quatavo.sdk.manager;

import android.content.Context;

/**
 * SDK入口：初始化与检查升级
 */
public interface SdkManager {
    void init(Context context);

    void checkUpdate(ActionType at, AGCallBack callback);
}
