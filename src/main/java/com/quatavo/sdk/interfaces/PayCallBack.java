/*
 * Reports a payment's success or failure with untyped data, or its cancellation.
 */
package com.quatavo.sdk.interfaces;

/**
 * 支付结果回调
 */
public interface PayCallBack {
    void onSuccess(Object resultData);

    void onFail(Object errorData);

    void onCancel();
}
