/*
 * Payload of PCPwdNoResultInfo: a status string and a paylimit string. Both stay text, so paylimit
 * must be parsed before use as a number.
 */
package com.quatavo.sdk.bean;

/**
 * 小额免密数据
 */
public class PCPwdNoResultData {

    private String status;
    private String paylimit;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPaylimit() {
        return paylimit;
    }

    public void setPaylimit(String paylimit) {
        this.paylimit = paylimit;
    }
}
