package com.quatavo.sdk.bean;

/**
 * 找回密码接口结果
 */
public class FindPasswordSetResultInfo {

    private String errno;
    private String errmsg;
    private FindPasswordSetResultData data;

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

    public FindPasswordSetResultData getData() {
        return data;
    }

    public void setData(FindPasswordSetResultData data) {
        this.data = data;
    }
}
