package com.quatavo.sdk.bean;

/**
 * 个人中心小额免密接口结果
 */
public class PCPwdNoResultInfo {

    private String errno;
    private String errmsg;
    private PCPwdNoResultData data;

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

    public PCPwdNoResultData getData() {
        return data;
    }

    public void setData(PCPwdNoResultData data) {
        this.data = data;
    }
}
