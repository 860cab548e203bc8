package com.quatavo.sdk.bean;

/**
 * 登录接口结果
 */
public class LoginResultInfo extends ResultInfo<LoginResultData> {
}
