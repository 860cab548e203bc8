package com.quatavo.sdk.bean;

/**
 * 个人中心钱包接口结果
 */
public class PCWalletResultInfo extends ResultInfo<PCWalletResultData> {
}
