package com.quatavo.sdk.bean;

/**
 * 用户信息接口结果
 */
public class PayUserInfoResultInfo {

    private String errno;
    private String errmsg;
    private PayUserInfoResultData data;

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

    public PayUserInfoResultData getData() {
        return data;
    }

    public void setData(PayUserInfoResultData data) {
        this.data = data;
    }
}
