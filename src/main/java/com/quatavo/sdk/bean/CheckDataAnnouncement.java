/*
 * Wraps the single url string of the announcement inside CheckDataBean.
 */
package com.quatavo.sdk.bean;

/**
 * 公告
 */
public class CheckDataAnnouncement {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
