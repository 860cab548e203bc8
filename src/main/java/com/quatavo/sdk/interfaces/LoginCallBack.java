/*
 * Reports the results of login and logout: success, failure and cancellation for each.
 */
package com.quatavo.sdk.interfaces;

import com.quatavo.sdk.bean.UserInfoLogin;

/**
 * 登录结果回调，注销结果也经由此回调返回
 */
public interface LoginCallBack {
    void onLoginSuccess(UserInfoLogin loginInfo);

    void onLoginFailed(String error);

    void onLoginCancel();

    void onLogoutSuccess(String msg);

    void onLogoutFailed(String error);

    void onLogoutCancel();
}
