package com.quatavo.sdk.bean;

/**
 * 个人中心修改密码接口结果
 */
public class PCPwdChangeResultInfo extends ResultInfo<StatusData> {
}
