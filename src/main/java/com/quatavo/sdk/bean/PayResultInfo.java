package com.quatavo.sdk.bean;

/**
 * 支付接口结果
 */
public class PayResultInfo extends ResultInfo<PayResultData> {
}
