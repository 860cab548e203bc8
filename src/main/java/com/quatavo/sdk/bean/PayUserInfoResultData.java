/*
 * Holds a user's phone number and balance. The balance stays text as the server sent it, and the
 * class is Serializable so it can be put into Intent extras.
 */
package com.quatavo.sdk.bean;

import java.io.Serializable;

/**
 * 用户信息数据
 */
public class PayUserInfoResultData implements Serializable {

    private String user_tel;
    private String balance;

    public String getUser_tel() {
        return user_tel;
    }

    public void setUser_tel(String user_tel) {
        this.user_tel = user_tel;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }
}
