package com.quatavo.sdk.bean;

/**
 * 注销接口数据
 */
public class LoginOutResultData {

    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
