/*
 * Payload for calls that report nothing but a status string.
 */
package com.quatavo.sdk.bean;

/**
 * 只含处理状态的接口数据：status "1" 为成功
 */
public class StatusData {

    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
