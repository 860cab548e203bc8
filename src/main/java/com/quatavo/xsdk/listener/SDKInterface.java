package com.quatavo.xsdk.listener;

import android.app.Activity;
import android.content.Intent;

import com.quatavo.xsdk.bean.AGPayInfos;
import com.quatavo.xsdk.bean.AGRolerInfo;

/**
 * sdkapi接口 所有渠道都需实现该接口 ，该接口定义了 渠道需要实现的功能 
 */
public interface SDKInterface {
	/**
	 * 初始化
	 *
	 * @param activity
	 * @param callback 
	 */
	public void Init(Activity activity, AGInitListener callback);

	/**
	 * 获取 渠道平台id
	 * @param activity
	 */
	public String GetPlatId(Activity activity);
  
	/**
	 *  登录认证 
	 * @param activity
	 */
	public void Login(Activity activity);
	
	/**
	 * 设置 用户登录是否成功监听
	 * @param activity
	 * @param listener
	 */
	public void SetUserListener(Activity activity, AGUserListener listener);
	/**
	 * 支付
	 * @param activity
	 * @param payparams
	 * @param listener
	 */
	public void Pay(Activity activity, AGPayInfos payparams, AGPayListener listener);

	/**
	 * 登出，切换账号
	 *
	 * @param activity
	 */
	public void Logout(Activity activity);

	/**
	 * Reports role data. What the type values mean is left to each channel implementation.
	 */
	public void SetRoleData(Activity activity, int type,
							AGRolerInfo rolerInfo);

	/**
	 * 悬浮球
	 *
	 * @param activity
	 * @param isShow
	 */
	public void FloatApi(Activity activity, boolean isShow);

	/**
	 * 是否支持个人中心
	 */
	public boolean IsSupportUserCenter();
	
	/**
	 * 渠道个人中心
	 * @param activity
	 */
	public void UserCenter(Activity activity);
	
	/**
	 * 退出 
	 * @param activity
	 * @param listener
	 */
	public void Exit(Activity activity, AGExitListener listener);
	
	/**
	 * onActivityResult
	 * @param activity
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	public void OnActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

	/**
	 * The lifecycle methods below pass the Activity's own events on to the channel. The names,
	 * including OnReStart and OnDestory, are the contract that every channel implements.
	 */
	public void OnResume(Activity activity);
	
	/**
	 * OnPause
	 * @param activity
	 */
	public void OnPause(Activity activity);

	public void OnReStart(Activity activity); 
	
	/**
	 * OnStop
	 * @param activity
	 */
	public void OnStop(Activity activity);

	public void OnDestory(Activity activity);

	/**
	 * onNewIntent
	 * @param data
	 */
	public void OnNewIntent(Intent data);


}
