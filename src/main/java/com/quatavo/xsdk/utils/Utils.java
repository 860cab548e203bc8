/*
 * Reads application meta-data from the manifest of the activity's own package. Integers come
 * directly from the package manager; strings come through CommonUtils.
 */
package com.quatavo.xsdk.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.quatavo.sdk.util.CommonUtils;

/**
 * 读取AndroidManifest中application的meta-data
 */
public class Utils {

	public static int getIntMetaData(Activity activity, String key) {
		try {
			Bundle metaData = activity.getPackageManager().getApplicationInfo(activity.getPackageName(),
					PackageManager.GET_META_DATA).metaData;
			// A missing bundle or key yields 0, and so does the lookup failure below, so a stored
			// 0 cannot be told apart from an absent key.
			return metaData == null ? 0 : metaData.getInt(key);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return 0;
		}
	}

	/**
	 * 没有该项时返回""
	 */
	public static String getStrMetaData(Activity activity, String key) {
		return CommonUtils.getMetaData(activity, key);
	}
}
