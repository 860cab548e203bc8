package com.quatavo.sdk.bean;

/**
 * 支付接口结果
 */
public class PayResultInfo {

    private String errno;
    private String errmsg;
    private PayResultData data;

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

    public PayResultData getData() {
        return data;
    }

    public void setData(PayResultData data) {
        this.data = data;
    }
}
