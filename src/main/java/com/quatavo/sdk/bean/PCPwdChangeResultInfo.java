package com.quatavo.sdk.bean;

/**
 * 个人中心修改密码接口结果
 */
public class PCPwdChangeResultInfo {

    private String errno;
    private String errmsg;
    private PCPwdChangeResultData data;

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

    public PCPwdChangeResultData getData() {
        return data;
    }

    public void setData(PCPwdChangeResultData data) {
        this.data = data;
    }
}
