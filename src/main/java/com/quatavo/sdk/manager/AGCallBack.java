/*
 * Callback that receives each finished request's action type and result.
 */
package com.quatavo.sdk.manager;

/**
 * 顶级回调接口
 */
public interface AGCallBack {
	public void OnCallBack(ActionType at, ApiResult result);
}
