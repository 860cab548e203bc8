package com.quatavo.sdk.bean;

/**
 * 小球信息接口结果
 */
public class BobbleResultInfo {

    private String errno;
    private String errmsg;
    private BobbleResultData data;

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

    public BobbleResultData getData() {
        return data;
    }

    public void setData(BobbleResultData data) {
        this.data = data;
    }
}
