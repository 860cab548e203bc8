/*
 * Reports login success with user info, login failure or cancellation, and logout.
 */
package com.quatavo.xsdk.listener;

import com.quatavo.xsdk.bean.AGUserInfo;

/**
 * 用户登录、注销回调
 */
public interface AGUserListener {
	public void onLoginSuccess(AGUserInfo userInfo);

	public void onLoginFailed(String msg);

	public void onLoginCancel();

	public void onLogout();
}
