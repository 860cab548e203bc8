/*
 * Serializable record of one account's auto-login values: guid, typed account, plat_id, subname,
 * token and username, all strings.
 */
package com.quatavo.sdk.bean;

import java.io.Serializable;

/**
 * 自动登录参数（本地账号）
 */
public class LoginAutoParams implements Serializable {

    /**
     * No serialVersionUID is declared, so the runtime computes one from the class shape. Adding,
     * removing or renaming members therefore makes objects stored earlier fail to deserialize.
     */
    private String guid;
    private String input_account;
    private String plat_id;
    private String subname;
    private String token;
    private String username;

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getInput_account() {
        return input_account;
    }

    public void setInput_account(String input_account) {
        this.input_account = input_account;
    }

    public String getPlat_id() {
        return plat_id;
    }

    public void setPlat_id(String plat_id) {
        this.plat_id = plat_id;
    }

    public String getSubname() {
        return subname;
    }

    public void setSubname(String subname) {
        this.subname = subname;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
