/*
 * Looks up one application meta-data value by key and returns it through String.valueOf, so
 * numbers and booleans come back as text. A missing bundle, a missing key or an unknown package
 * each give an empty string.
 */
package com.app.baseframework.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * 应用信息工具
 */
public class AppUtil {

	/**
	 * 读取 AndroidManifest 中 application 的 meta-data，没有时返回 ""
	 */
	public static String getAppMetaData(Context context, String key) {
		try {
			ApplicationInfo info = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			if (info.metaData != null && info.metaData.get(key) != null) {
				return String.valueOf(info.metaData.get(key));
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return "";
	}
}
