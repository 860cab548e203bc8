package com.quatavo.sdk.service;

import android.view.View;

import com.quatavo.sdk.activity.DialogController;
import com.quatavo.sdk.config.SdkConfig;

/**
 * 悬浮窗监听类
 */
final class FloatClickListener implements View.OnClickListener {

	FloatClickListener(AnGuoFloatBtnService service) {
	}

	/**
	 * Only acts once SdkConfig.context is set; then closes the DialogController dialog and
	 * hides the button.
	 */
	public final void onClick(View v) {
		if (SdkConfig.context != null) {
			DialogController.getInstance().dismiss();
		if (SdkConfig.floatButton != null) {
			SdkConfig.floatButton.setVisibility(View.GONE);
		}
		}
	}
}
