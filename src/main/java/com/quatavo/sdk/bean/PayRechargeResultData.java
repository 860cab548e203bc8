/*
 * Carries the single url field of a recharge order response.
 */
package com.quatavo.sdk.bean;

/**
 * 充值下单接口数据
 */
public class PayRechargeResultData {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
