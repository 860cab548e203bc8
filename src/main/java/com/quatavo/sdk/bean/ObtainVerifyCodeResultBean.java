package com.quatavo.sdk.bean;

/**
 * 获取（检查）验证码接口结果
 */
public class ObtainVerifyCodeResultBean {

    private String errno;
    private String errmsg;
    private ObtainVerifyCodeResultData data;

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

    public ObtainVerifyCodeResultData getData() {
        return data;
    }

    public void setData(ObtainVerifyCodeResultData data) {
        this.data = data;
    }
}
