/*
 * Top-level answer of the init and update check: errno as a string, plus a CheckDataBean payload
 * that stays null unless set.
 */
package com.quatavo.sdk.bean;

/**
 * 初始化（检查更新）接口结果
 */
public class CheckVersion {

    private String errno;
    private CheckDataBean data;

    public String getErrno() {
        return errno;
    }

    public void setErrno(String errno) {
        this.errno = errno;
    }

    public CheckDataBean getData() {
        return data;
    }

    public void setData(CheckDataBean data) {
        this.data = data;
    }
}
