/*
 * Reports the result of initialisation: success or failure with a message, or cancellation.
 */
package com.quatavo.sdk.interfaces;

/**
 * 初始化结果回调
 */
public interface InitCallBack {
    void onSuccess(String msg);

    void onFailed(String msg);

    void onCancel();
}
