/*
 * Reports whether initialisation succeeded or failed, with no message.
 */
package com.quatavo.xsdk.listener;

/**
 * 初始化回调
 */
public interface AGInitListener {
	public void onSuccess();

	public void onFail();
}
