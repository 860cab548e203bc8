package com.quatavo.sdk.bean;

/**
 * 获取（检查）验证码接口结果
 */
public class ObtainVerifyCodeResultBean extends ResultInfo<StatusData> {
}
