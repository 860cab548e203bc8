/*
 * Wraps the order details returned by the payment call as one nested PayResultDataOrder.
 */
package com.quatavo.sdk.bean;

/**
 * 支付接口数据
 */
public class PayResultData {

    private PayResultDataOrder order;

    public PayResultDataOrder getOrder() {
        return order;
    }

    public void setOrder(PayResultDataOrder order) {
        this.order = order;
    }
}
