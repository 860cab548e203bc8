/*
 * Payload of BobbleResultInfo, grouping a module list, an ad, the user info and a sub-account
 * list. Any field is null until set, so callers check before use.
 */
package com.quatavo.sdk.bean;

import java.util.List;

/**
 * 小球信息数据
 */
public class BobbleResultData {

    /**
     * The same FloatBubbleModule element type that LoginResultData carries.
     */
    private List<FloatBubbleModule> float_conf;
    private BobbleAd ad;
    private BobbleUserInfo user_info;
    /**
     * Each BobbleSubUserList entry pairs a sub-account name with a sub_guid string.
     */
    private List<BobbleSubUserList> sub_user_list;

    public List<FloatBubbleModule> getFloat_conf() {
        return float_conf;
    }

    public void setFloat_conf(List<FloatBubbleModule> float_conf) {
        this.float_conf = float_conf;
    }

    public BobbleAd getAd() {
        return ad;
    }

    public void setAd(BobbleAd ad) {
        this.ad = ad;
    }

    public BobbleUserInfo getUser_info() {
        return user_info;
    }

    public void setUser_info(BobbleUserInfo user_info) {
        this.user_info = user_info;
    }

    public List<BobbleSubUserList> getSub_user_list() {
        return sub_user_list;
    }

    public void setSub_user_list(List<BobbleSubUserList> sub_user_list) {
        this.sub_user_list = sub_user_list;
    }
}
