package com.quatavo.sdk.bean;

/**
 * 个人中心小额免密接口结果
 */
public class PCPwdNoResultInfo extends ResultInfo<PCPwdNoResultData> {
}
