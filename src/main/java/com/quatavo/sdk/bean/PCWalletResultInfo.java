package com.quatavo.sdk.bean;

/**
 * 个人中心钱包接口结果
 */
public class PCWalletResultInfo {

    private String errno;
    private String errmsg;
    private PCWalletResultData data;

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

    public PCWalletResultData getData() {
        return data;
    }

    public void setData(PCWalletResultData data) {
        this.data = data;
    }
}
