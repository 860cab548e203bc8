/*
 * The common envelope of every API response: an error code, an error message and a payload whose
 * type each subclass fixes through T. errno is kept as a String, not an int.
 */
package com.quatavo.sdk.bean;

/**
 * 接口结果：错误码、错误信息和数据
 */
public class ResultInfo<T> {

    private String errno;
    private String errmsg;
    private T data;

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

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
