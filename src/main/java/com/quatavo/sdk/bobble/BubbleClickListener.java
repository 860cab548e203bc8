/*
 * Handles a tap on the floating bubble by removing it from the window through the application,
 * recording in SdkConfig whether the tap came within five seconds of showFloatView, then opening
 * AGPersonalCenterActivity. It reads the activity and start time that showFloatView stored.
 */
package com.quatavo.sdk.bobble;

import android.content.Intent;
import android.view.View;

import com.quatavo.sdk.activity.AGPersonalCenterActivity;
import com.quatavo.sdk.config.SdkConfig;
import com.quatavo.sdk.util.Logger;

final class BubbleClickListener implements View.OnClickListener {
	private ExceptionApplacation owner;

	BubbleClickListener(ExceptionApplacation application) {
		this.owner = application;
	}

	public final void onClick(View view) {
		((ExceptionApplacation) this.owner.getApplicationContext())
				.hideFloatView();
		 
		//判断球是在5秒点击还是再5秒之后
		SdkConfig.bubbleClickTime = System.currentTimeMillis();
		// Compares against bubbleStartTime, set when the bubble is shown; a click within 5000 ms of it marks a
		// quick open.
		if(SdkConfig.bubbleClickTime-SdkConfig.bubbleStartTime<5000){
			SdkConfig.bubbleQuickOpen =true;
			Logger.getInstance().debug("AGSdkLog", "用户5秒之内打开了小球");
		}else{
			SdkConfig.bubbleQuickOpen =false;
			  Logger.getInstance().debug("AGSdkLog", "用户5秒之后打开了小球");
		}
		
		Intent intent = new Intent();
		// The activity is started from the Application context rather than an Activity, and that
		// requires FLAG_ACTIVITY_NEW_TASK.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
		intent.setClass(owner.activity, AGPersonalCenterActivity.class);
		owner.startActivity(intent);
	}
}
