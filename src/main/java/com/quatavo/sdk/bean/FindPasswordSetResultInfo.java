package com.quatavo.sdk.bean;

/**
 * 找回密码接口结果
 */
public class FindPasswordSetResultInfo extends ResultInfo<StatusData> {
}
