package com.quatavo.sdk.bean;

/**
 * 修改密码接口数据
 */
public class PCPwdChangeResultData {

    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
