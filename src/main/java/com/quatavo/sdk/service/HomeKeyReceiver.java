/*
 * Hides the floating button when Home is pressed while this app's activity is on top. It listens
 * for the close-system-dialogs broadcast and acts only when the reason extra is homekey.
 */
package com.quatavo.sdk.service;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.quatavo.sdk.config.SdkConfig;

import java.util.List;

final class HomeKeyReceiver extends BroadcastReceiver {
	private AnGuoFloatBtnService floatService;

	HomeKeyReceiver(AnGuoFloatBtnService floatService) {
		this.floatService = floatService;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		Log.i("HomeReceiver", "onReceive: action: " + action);
		if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
			// android.intent.action.CLOSE_SYSTEM_DIALOGS
			String reason = intent.getStringExtra("reason");
			Log.i("HomeReceiver", "reason: " + reason);

			if ("homekey".equals(reason)) {
				// 短按Home键
				Log.i("HomeReceiver", "homekey");
				Context ctx = SdkConfig.context;
				String myPackageName = this.floatService.getPackageName();
				// Stays false whenever the context, package name, activity manager or task list is
				// missing, and the button is then left as it is.
				boolean top = false;
				if (ctx != null && !"".equals(myPackageName)
						&& myPackageName != null) {
					ActivityManager am = (ActivityManager) ctx
							.getSystemService(Context.ACTIVITY_SERVICE);
					if (am != null) {
						// Asks for a single task, the most recent one, and compares its top
						// activity's package with this service's package.
						List<RunningTaskInfo> taskList = am.getRunningTasks(1);
						if (taskList != null && taskList.size() > 0) {
							RunningTaskInfo info = taskList.get(0);
							if (info.topActivity.getPackageName().equals(
									myPackageName)) {
								top = true;
							}
						}
					}
				}
				if (top) {
					// isShown needs the button and all its ancestors to be visible and attached,
					// so a button that is already hidden is left alone.
					if (SdkConfig.floatButton != null
							&& SdkConfig.windowManager != null
							&& SdkConfig.floatButton.isShown()) {
						SdkConfig.floatButton.setVisibility(View.GONE);
					}
				}
			}
		}
	}
}
