/*
 * Builds a readable device summary from Build fields and the Activity's display metrics.
 */
package com.quatavo.xsdk.utils;

import android.app.Activity;
import android.os.Build;
import android.util.DisplayMetrics;

/**
 * 获取设备信息
 */
public class HISDKGetPhoneUtils {

	/**
	 * @return 厂商、型号、系统版本和屏幕尺寸
	 */
	public static String getPhoneInfo(Activity activity) {
		DisplayMetrics dm = activity.getResources().getDisplayMetrics();
		// Width and height are in pixels and follow the current orientation, so a rotated device
		// reports them swapped.
		return "厂商:" + Build.MANUFACTURER + ", 型号:" + Build.MODEL
				+ ", 系统版本:" + Build.VERSION.RELEASE + "(" + Build.VERSION.SDK_INT + ")"
				+ ", 屏幕:" + dm.widthPixels + "x" + dm.heightPixels;
	}
}
