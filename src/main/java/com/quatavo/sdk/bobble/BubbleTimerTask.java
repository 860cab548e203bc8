/*
 * Runs on the Timer's background thread and posts an empty message to the FloatView's handler, so
 * BubbleHandler's fade runs on the looper thread the handler was created on.
 */
package com.quatavo.sdk.bobble;

import com.quatavo.sdk.util.Logger;

import java.util.TimerTask;

final class BubbleTimerTask extends TimerTask {
	private FloatView floatView;

	BubbleTimerTask(FloatView floatView) {
		this.floatView = floatView;
	}

	public final void run() {
		try {
			Logger.getInstance().info(FloatView.TAG, "qh: test timer", FloatView.TAG);
			Logger.getInstance().info(FloatView.TAG, "qh: test timer", Logger.lineTag(FloatView.TAG));
			this.floatView.handler.sendEmptyMessage(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
