package com.quatavo.sdk.bean;

/**
 * 下单接口结果
 */
public class PayInitResultInfo extends ResultInfo<PayInitResultData> {
}
