package com.quatavo.sdk.bean;

/**
 * 小球信息接口结果
 */
public class BobbleResultInfo extends ResultInfo<BobbleResultData> {
}
