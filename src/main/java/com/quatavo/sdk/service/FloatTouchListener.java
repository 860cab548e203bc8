/*
 * Drags the floating button. Each touch event moves the shared window params so the button's
 * centre sits under the finger, and swaps the background between the pressed and released
 * drawables. It also saves the position in SdkConfig.floatX/floatY for the next service start.
 */
package com.quatavo.sdk.service;

import android.view.MotionEvent;
import android.view.View;

import com.quatavo.sdk.config.SdkConfig;
import com.quatavo.sdk.util.CommonUtils;

final class FloatTouchListener implements View.OnTouchListener {

	private boolean moved;
	
	private AnGuoFloatBtnService floatService;
	
	FloatTouchListener(AnGuoFloatBtnService floatService) {
		this.floatService = floatService;
		this.moved = false;
	}
	
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Reset on each new press so that an earlier drag doesn't swallow the next tap.
			moved = false;
			SdkConfig.floatButton
					.setBackgroundResource(CommonUtils.getResourceId(
							floatService.getBaseContext(), "drawable", "ag_float_2"));
			break;
		case MotionEvent.ACTION_UP:
			SdkConfig.floatButton
					.setBackgroundResource(CommonUtils.getResourceId(
							floatService.getBaseContext(), "drawable", "ag_float_1"));
			break;
		case MotionEvent.ACTION_MOVE:
			moved = true;
			break;
		}
		// Raw coordinates are screen-based, while the window origin sits below the status bar. A
		// touch at raw (300, 500) on a 60×60 button with a 50 px status bar puts the window at
		// (270, 420).
		SdkConfig.floatParams.x = (int) event.getRawX()
				- SdkConfig.floatButton.getMeasuredWidth() / 2;
		SdkConfig.floatParams.y = (int) event.getRawY()
				- SdkConfig.floatButton.getMeasuredHeight() / 2
				- CommonUtils.getStatusBarHeight(SdkConfig.context);
		// 记住当前位置
		SdkConfig.floatX=SdkConfig.floatParams.x;
		SdkConfig.floatY=SdkConfig.floatParams.y;
		SdkConfig.windowManager.updateViewLayout(SdkConfig.floatView,
				SdkConfig.floatParams);
		// Returning true consumes the event, so the click listener fires only for a touch that
		// did not move.
		return moved;
	}
}
