package com.quatavo.sdk.bean;

/**
 * 登录接口结果
 */
public class LoginResultInfo {

    private String errno;
    private String errmsg;
    private LoginResultData data;

    public String getErrno() {
        return errno;
    }

    public void setErrno(String errno) {
        this.errno = errno;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public LoginResultData getData() {
        return data;
    }

    public void setData(LoginResultData data) {
        this.data = data;
    }
}
