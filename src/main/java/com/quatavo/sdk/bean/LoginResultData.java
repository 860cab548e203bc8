/*
 * Payload of LoginResultInfo. It carries the same float_conf list and ad types as
 * BobbleResultData, plus a passport with the session values and a message string.
 */
package com.quatavo.sdk.bean;

import java.util.List;

/**
 * 登录（注册）接口数据
 */
public class LoginResultData {

    private List<FloatBubbleModule> float_conf;
    private BobbleAd ad;
    /**
     * Holds the token and guids of the login. It is null until set, so check it before reading.
     */
    private LoginResultPassport passport;
    private String message;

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

    public LoginResultPassport getPassport() {
        return passport;
    }

    public void setPassport(LoginResultPassport passport) {
        this.passport = passport;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
