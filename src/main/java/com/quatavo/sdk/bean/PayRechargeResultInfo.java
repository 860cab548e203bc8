package com.quatavo.sdk.bean;

/**
 * 充值下单接口结果
 */
public class PayRechargeResultInfo {

    private String errno;
    private String errmsg;
    private PayRechargeResultData data;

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

    public PayRechargeResultData getData() {
        return data;
    }

    public void setData(PayRechargeResultData data) {
        this.data = data;
    }
}
