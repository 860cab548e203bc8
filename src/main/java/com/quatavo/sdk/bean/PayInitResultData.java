/*
 * Order-creation payload: a paytoken, the balance, the usable coupons and the payTyps entries.
 * Since it is Serializable, every element in both lists must be Serializable as well for the whole
 * object to serialize, and PayInitResultDataCoupons is.
 */
package com.quatavo.sdk.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 下单接口数据
 */
public class PayInitResultData implements Serializable {

    private String paytoken;
    /**
     * The balance is a string here, as in the wallet payload.
     */
    private String balance;
    private List<PayInitResultDataCoupons> coupons;
    private List<PayInitResultDataPayTyps> payTyps;

    public String getPaytoken() {
        return paytoken;
    }

    public void setPaytoken(String paytoken) {
        this.paytoken = paytoken;
    }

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

    public List<PayInitResultDataPayTyps> getPayTyps() {
        return payTyps;
    }

    public void setPayTyps(List<PayInitResultDataPayTyps> payTyps) {
        this.payTyps = payTyps;
    }
}
