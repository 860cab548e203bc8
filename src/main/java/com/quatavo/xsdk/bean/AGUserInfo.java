/*
 * The user information returned to the game after login: only the token.
 */
package com.quatavo.xsdk.bean;

/**
 * 登录成功后返回给游戏的用户信息
 */
public class AGUserInfo {

    private String token;// 统一格式登录token(Base64)

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

}
