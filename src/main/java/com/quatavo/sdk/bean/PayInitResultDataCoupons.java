/*
 * One coupon: id, name, validity start and end, fee, chids, the games array and range_type. It is
 * Serializable, so the String[] games array is written along with it.
 */
package com.quatavo.sdk.bean;

import java.io.Serializable;

/**
 * 红包
 */
public class PayInitResultDataCoupons implements Serializable {

    private String couponId;
    private String couponName;
    /**
     * Start and end dates are held as strings, and this class does no date parsing or ordering
     * check.
     */
    private String effectDateStart;
    private String effectDateEnd;
    /**
     * fee is a string here while PayInfo carries fee as a Float, so comparing the two needs a
     * parse first.
     */
    private String fee;
    private String chids;
    private String[] games;
    private String range_type;

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getEffectDateStart() {
        return effectDateStart;
    }

    public void setEffectDateStart(String effectDateStart) {
        this.effectDateStart = effectDateStart;
    }

    public String getEffectDateEnd() {
        return effectDateEnd;
    }

    public void setEffectDateEnd(String effectDateEnd) {
        this.effectDateEnd = effectDateEnd;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getChids() {
        return chids;
    }

    public void setChids(String chids) {
        this.chids = chids;
    }

    public String[] getGames() {
        // Returns the stored array itself, not a copy, so a caller's changes show up in this
        // coupon. It is null until set.
        return games;
    }

    public void setGames(String[] games) {
        this.games = games;
    }

    public String getRange_type() {
        return range_type;
    }

    public void setRange_type(String range_type) {
        this.range_type = range_type;
    }
}
