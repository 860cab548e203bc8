package com.quatavo.sdk.bean;

/**
 * 下单接口结果
 */
public class PayInitResultInfo {

    private String errno;
    private String errmsg;
    private PayInitResultData data;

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

    public PayInitResultData getData() {
        return data;
    }

    public void setData(PayInitResultData data) {
        this.data = data;
    }
}
