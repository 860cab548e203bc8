package com.quatavo.xsdk.listener;

/**
 * 退出游戏回调
 */
public interface AGExitListener {
	/**
	 * 用户确认退出
	 */
	public void onExit();
}
