package com.quatavo.sdk.bean;

/**
 * 注销接口结果
 */
public class LoginOutResultInfo extends ResultInfo<StatusData> {
}
