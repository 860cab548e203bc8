package com.quatavo.sdk.bean;

/**
 * 用户信息接口结果
 */
public class PayUserInfoResultInfo extends ResultInfo<PayUserInfoResultData> {
}
