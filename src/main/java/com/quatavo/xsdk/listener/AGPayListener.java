/*
 * Reports a payment's success or failure with a message, or its cancellation.
 */
package com.quatavo.xsdk.listener;

/**
 * 支付回调
 */
public interface AGPayListener {
	public void onSuccess(String msg);

	public void onFail(String msg);

	public void onCancel();
}
