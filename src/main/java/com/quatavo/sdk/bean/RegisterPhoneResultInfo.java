package com.quatavo.sdk.bean;

/**
 * 手机注册接口结果
 */
public class RegisterPhoneResultInfo extends ResultInfo<LoginResultData> {
}
