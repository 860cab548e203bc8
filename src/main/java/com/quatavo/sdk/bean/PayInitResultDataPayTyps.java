/*
 * Holds the code, icon and name of one payment method; it is Serializable, so it can travel inside
 * an Intent or Bundle.
 */
package com.quatavo.sdk.bean;

import java.io.Serializable;

/**
 * 支付方式
 */
public class PayInitResultDataPayTyps implements Serializable {

    private String code;
    private String icon;
    private String name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
