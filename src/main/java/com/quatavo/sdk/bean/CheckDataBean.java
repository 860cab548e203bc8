/*
 * Payload of CheckVersion: a channel name, a sub-account switch flag, an announcement and update
 * info. The switch flag is a String, not a boolean, so readers must compare its text.
 */
package com.quatavo.sdk.bean;

/**
 * 初始化接口数据
 */
public class CheckDataBean {

    private String channel_name;
    private String sub_user_switch;
    /**
     * Null until set, so check it before calling getUrl.
     */
    private CheckDataAnnouncement announcement;
    /**
     * Null until set, so readers check it before reading url or is_force.
     */
    private CheckDataUpdateInfoBean updateinfo;

    public String getChannel_name() {
        return channel_name;
    }

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }

    public String getSub_user_switch() {
        return sub_user_switch;
    }

    public void setSub_user_switch(String sub_user_switch) {
        this.sub_user_switch = sub_user_switch;
    }

    public CheckDataAnnouncement getAnnouncement() {
        return announcement;
    }

    public void setAnnouncement(CheckDataAnnouncement announcement) {
        this.announcement = announcement;
    }

    public CheckDataUpdateInfoBean getUpdateinfo() {
        return updateinfo;
    }

    public void setUpdateinfo(CheckDataUpdateInfoBean updateinfo) {
        this.updateinfo = updateinfo;
    }
}
