package com.quatavo.sdk.bean;

/**
 * 注销接口结果
 */
public class LoginOutResultInfo {

    private String errno;
    private String errmsg;
    private LoginOutResultData data;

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

    public LoginOutResultData getData() {
        return data;
    }

    public void setData(LoginOutResultData data) {
        this.data = data;
    }
}
