/*
 * Shows a draggable floating button over other apps while this service runs, keeping every shared
 * piece in SdkConfig statics. onCreate fills the shared window parameters, inflates the button
 * layout, attaches a badge and adds the view to the window manager. It then wires
 * FloatTouchListener for dragging, FloatClickListener for taps and a HomeKeyReceiver for the
 * close-system-dialogs broadcast. The touch listener reads and writes the same params and
 * floatX/floatY, so a restarted service opens the button where it was last dropped. onDestroy
 * takes the view out of the window and unregisters the receiver.
 */
package com.quatavo.sdk.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;

import com.quatavo.sdk.config.SdkConfig;
import com.quatavo.sdk.util.CommonUtils;
import com.quatavo.sdk.view.BadgeView;

public class AnGuoFloatBtnService extends Service {
	private HomeKeyReceiver homeKeyReceiver;

	@Override
	public IBinder onBind(Intent intent) {
		// The service is only started, never bound, so binding yields no binder.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Log.i("AnGuoFloatBtnService", "oncreat");
		try {
			// The params and window manager outlive a single service instance, so only missing
			// ones are created; the type, flags, position and size below are set again on every
			// start.
			if (SdkConfig.floatParams == null) {
				SdkConfig.floatParams = new LayoutParams();
			}
			if (SdkConfig.windowManager == null) {
				SdkConfig.windowManager = (WindowManager) getApplication()
						.getSystemService(Context.WINDOW_SERVICE);
			}
			SdkConfig.floatParams.type = LayoutParams.TYPE_PHONE;
			SdkConfig.floatParams.format = PixelFormat.RGBA_8888;
			// Not focusable, so the overlay never takes key input and the app underneath keeps
			// keyboard and back-key events.
			SdkConfig.floatParams.flags = LayoutParams.FLAG_NOT_FOCUSABLE;
			SdkConfig.floatParams.gravity = Gravity.LEFT | Gravity.TOP;
			// 以屏幕左上角为原点，设置x\y初始值
			SdkConfig.floatParams.x = SdkConfig.floatX;
			SdkConfig.floatParams.y = SdkConfig.floatY;

			SdkConfig.floatParams.width = LayoutParams.WRAP_CONTENT;
			SdkConfig.floatParams.height = LayoutParams.WRAP_CONTENT;

			SdkConfig.floatView = (LinearLayout) LayoutInflater.from(
					getApplication()).inflate(
					CommonUtils.getResourceId(getBaseContext(), "layout",
							"ag_float_bobble"), null);

			BadgeView badge = new BadgeView(getBaseContext());
			badge.setBackgroundResource(CommonUtils.getResourceId(
					getBaseContext(), "drawable", "badge_orange"));
			
			badge.setBadgeCount(1);
			badge.setTargetView(SdkConfig.floatView);

			SdkConfig.windowManager.addView(SdkConfig.floatView,
					SdkConfig.floatParams);

		} catch (Exception e) {
			// Without its window the button can't be shown: the service stops.
			Log.e("AnGuoFloatBtnService", "float window not added", e);
			stopSelf();
			return;
		}
		SdkConfig.floatButton = (Button) SdkConfig.floatView
				.findViewById(CommonUtils.getResourceId(getBaseContext(), "id",
						"float_id"));
		// Measuring with UNSPECIFIED specs gives the button a measured size before its first
		// layout pass. FloatTouchListener subtracts half of that size to centre the button under
		// the finger.
		SdkConfig.floatView.measure(
				View.MeasureSpec.makeMeasureSpec(0,
						View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0,
						View.MeasureSpec.UNSPECIFIED));

		SdkConfig.floatButton.setOnTouchListener(new FloatTouchListener(this));
		SdkConfig.floatButton.setOnClickListener(new FloatClickListener(this));

		if (homeKeyReceiver == null) {
			homeKeyReceiver = new HomeKeyReceiver(this);
		}
		final IntentFilter homeFilter = new IntentFilter(
				Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
		// The receiver is kept in a field so that onDestroy can unregister this exact instance.
		registerReceiver(homeKeyReceiver, homeFilter);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Removes the overlay only if it was added, and unregisters only a receiver that was
		// created.
		if (SdkConfig.floatView != null && SdkConfig.floatView.getParent() != null && SdkConfig.windowManager != null) {
			SdkConfig.windowManager.removeView(SdkConfig.floatView);
		}
		if (homeKeyReceiver != null) {
			unregisterReceiver(homeKeyReceiver);
		}

	}
}
