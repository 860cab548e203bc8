/*
 * Plain holder of one sub-account's name and sub_guid strings, both null until set.
 */
package com.quatavo.sdk.bean;

/**
 * 小号
 */
public class BobbleSubUserList {

    private String sub_user_name;
    /**
     * The id is kept as a String, and no format is checked here.
     */
    private String sub_guid;

    public String getSub_user_name() {
        return sub_user_name;
    }

    public void setSub_user_name(String sub_user_name) {
        this.sub_user_name = sub_user_name;
    }

    public String getSub_guid() {
        return sub_guid;
    }

    public void setSub_guid(String sub_guid) {
        this.sub_guid = sub_guid;
    }
}
