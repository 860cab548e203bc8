package com.quatavo.xsdk.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * 读取AndroidManifest中application的meta-data
 */
public class Utils {

	private static Bundle getMetaData(Activity activity) throws PackageManager.NameNotFoundException {
		return activity.getPackageManager().getApplicationInfo(activity.getPackageName(),
				PackageManager.GET_META_DATA).metaData;
	}

	public static int getIntMetaData(Activity activity, String key) {
		try {
			Bundle metaData = getMetaData(activity);
			return metaData == null ? 0 : metaData.getInt(key);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return 0;
		}
	}

	public static String getStrMetaData(Activity activity, String key) {
		try {
			Bundle metaData = getMetaData(activity);
			// 纯数字的值会被aapt存为数字，统一转为字符串
			Object value = metaData == null ? null : metaData.get(key);
			return value == null ? null : value.toString();
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return null;
		}
	}
}
