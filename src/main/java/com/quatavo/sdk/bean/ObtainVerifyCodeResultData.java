package com.quatavo.sdk.bean;

/**
 * 验证码接口数据
 */
public class ObtainVerifyCodeResultData {

    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
