/*
 * Wallet payload of PCWalletResultInfo: the balance, a coupon list, the charge page url, the
 * charge records url and the coupon rule text. Being Serializable, it can be put whole into a
 * Bundle or Intent extra, which works only because the coupon type is Serializable too.
 */
package com.quatavo.sdk.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 个人中心钱包数据
 */
public class PCWalletResultData implements Serializable {

    /**
     * The balance is text, like the pay-init balance, so parse it before doing arithmetic.
     */
    private String balance;
    /**
     * Reuses the pay-init coupon type, so the wallet and the order share one coupon shape.
     */
    private List<PayInitResultDataCoupons> coupons;
    private String charge_url;
    private String charge_records_url;
    private String coupons_rule;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public List<PayInitResultDataCoupons> getCoupons() {
        return coupons;
    }

    public void setCoupons(List<PayInitResultDataCoupons> coupons) {
        this.coupons = coupons;
    }

    public String getCharge_url() {
        return charge_url;
    }

    public void setCharge_url(String charge_url) {
        this.charge_url = charge_url;
    }

    public String getCharge_records_url() {
        return charge_records_url;
    }

    public void setCharge_records_url(String charge_records_url) {
        this.charge_records_url = charge_records_url;
    }

    public String getCoupons_rule() {
        return coupons_rule;
    }

    public void setCoupons_rule(String coupons_rule) {
        this.coupons_rule = coupons_rule;
    }
}
