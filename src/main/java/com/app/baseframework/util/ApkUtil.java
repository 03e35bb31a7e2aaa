/*
 * Reads the running app's versionCode from the package manager, falling back to 0 if the package
 * is not found. Also starts the system installer for an APK file through a view intent on a file
 * Uri.
 */
package com.app.baseframework.util;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.app.baseframework.base.BaseApplication;

import java.io.File;

/**
 * 安装包工具：版本号与安装
 */
public class ApkUtil {

	/**
	 * 当前应用的 versionCode，取不到时为 0
	 */
	public static int getVersionCode() {
		try {
			return BaseApplication.app.getPackageManager()
					.getPackageInfo(BaseApplication.app.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}

	/**
	 * 打开系统安装界面安装 apk
	 */
	public static void installSoftware(File file) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// The intent is started from the application object rather than an activity, which
		// requires the NEW_TASK flag.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		BaseApplication.app.startActivity(intent);
	}
}
