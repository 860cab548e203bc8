/*
 * The user details handed to LoginCallBack.onLoginSuccess: token key, uid and username. The
 * underscored accessor names follow the field names.
 */
package com.quatavo.sdk.bean;

/**
 * 登录成功回调给游戏的用户信息
 */
public class UserInfoLogin {

    private String token_key;
    private String uid;
    private String username;

    public String getToken_key() {
        return token_key;
    }

    public void setToken_key(String token_key) {
        this.token_key = token_key;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
