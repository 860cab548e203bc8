package com.quatavo.sdk.bean;

/**
 * 充值下单接口结果
 */
public class PayRechargeResultInfo extends ResultInfo<PayRechargeResultData> {
}
