package com.quatavo.sdk.bean;

/**
 * 找回密码接口数据
 */
public class FindPasswordSetResultData {

    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
