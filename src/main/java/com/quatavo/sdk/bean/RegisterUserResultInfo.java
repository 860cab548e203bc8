package com.quatavo.sdk.bean;

/**
 * 用户名注册接口结果
 */
public class RegisterUserResultInfo extends ResultInfo<LoginResultData> {
}
