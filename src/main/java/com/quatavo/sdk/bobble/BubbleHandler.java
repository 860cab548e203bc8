/*
 * Fades the floating bubble when the timer fires. Any message switches the bubble to the white
 * image at alpha 120 of 255 and cancels the view's timer, so one fade runs per schedule.
 */
package com.quatavo.sdk.bobble;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

final class BubbleHandler extends Handler {
	private FloatView floatView;

	BubbleHandler(FloatView floatView) {
		this.floatView = floatView;
	}

	@SuppressLint("NewApi")
	@SuppressWarnings("deprecation")
	public final void handleMessage(Message msg) {
		this.floatView
				.setFloatImageResource(
						"ag_float_image_white");
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			this.floatView.setImageAlpha(120);
		} else {
			this.floatView.setAlpha(120);
		}
		if (this.floatView.isNewData) {
			// Only the unread state sets a background drawable in setFloatImageResource, so the
			// background is dimmed only then.
			this.floatView.getBackground().setAlpha(120);
		} 
		if (this.floatView.timer != null)
			this.floatView.timer.cancel();
	}
}
