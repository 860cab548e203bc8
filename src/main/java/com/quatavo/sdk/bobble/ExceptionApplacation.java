/*
 * Custom Application that owns the floating bubble. showFloatView works out the unread state from
 * SdkConfig, builds a FloatView, attaches it to the window manager with one shared LayoutParams
 * and records the show time, and hideFloatView detaches it. The isAttached flag stops the bubble
 * from being added twice or removed when it is absent. FloatView fills in that same LayoutParams
 * object through getLayoutParams, and the click listener calls back here to hide the bubble.
 */
package com.quatavo.sdk.bobble;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.quatavo.sdk.config.SdkConfig;
import com.quatavo.sdk.manager.ActionType;
import com.quatavo.sdk.manager.AGCallBack;
import com.quatavo.sdk.manager.ApiResult;

public class ExceptionApplacation extends Application  implements AGCallBack{
	private WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
	private FloatView floatView = null;
	private boolean isAttached = false;//悬浮小球是否已经添加到屏幕上,
	private boolean hasUnread = false;//是否有未读消息
	Activity activity;
	private View.OnClickListener clickListener = new BubbleClickListener(this);
	
	/**
	 * The one LayoutParams object each FloatView edits in its constructor (type, flags, saved
	 * position) before addView uses it.
	 */
	public final WindowManager.LayoutParams getLayoutParams() {
		return this.layoutParams;
	}

	
	@Override
	public void onCreate() {
		super.onCreate();
		CrashHandler.getInstance().init(this);
	}
	

	public final void showFloatView(Activity activity) {
		// This is stored even when the bubble is already attached, so the click listener opens the
		// next screen from the most recent activity.
		this.activity = activity;
		if (!this.isAttached) {
			
			//判断消息是不是未读的消息
			if(SdkConfig.bobbleResult!= null && SdkConfig.bobbleResult .getFloat_conf() != null){
				// The first entry whose unread is "1" sets the flag to "1" and stops the loop.
				// With no match, the last entry leaves "0". A null result or an empty list keeps
				// the previous unreadFlag.
				for (int i = 0;i<SdkConfig.bobbleResult .getFloat_conf().size();i++) {
					if ("1".equals(SdkConfig.bobbleResult.getFloat_conf().get(i).getUnread())) {
						SdkConfig.unreadFlag ="1";
						break;
					}else {
						SdkConfig.unreadFlag ="0";
					}
				}
			}
			
			if( "1".equals(SdkConfig.unreadFlag)){
				hasUnread = true;
			}else{
				hasUnread = false;
			}
			//显示小球
			this.floatView = new FloatView(activity, this.hasUnread);
			this.floatView.setOnClickListener(this.clickListener);
			WindowManager windowManager = (WindowManager) getApplicationContext().
					getSystemService(Context.WINDOW_SERVICE);
			windowManager.addView(this.floatView, this.layoutParams);
			this.isAttached = true;
			SdkConfig.bubbleStartTime = System.currentTimeMillis();
		}
	}

	public final void hideFloatView() {
		if (this.isAttached) {
			((WindowManager) getApplicationContext()
					.getSystemService(Context.WINDOW_SERVICE))
					.removeView(this.floatView);
			this.isAttached = false;
		}
	}


	@Override
	public void OnCallBack(ActionType type, ApiResult result) {
		switch (type) {
		default:
			break;
		}
	}
	
	
}
