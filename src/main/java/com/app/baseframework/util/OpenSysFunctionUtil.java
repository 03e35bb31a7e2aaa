/*
 * Starts a direct phone call to the given number through an ACTION_CALL intent with a tel: URI.
 */
package com.app.baseframework.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 调用系统功能
 */
public class OpenSysFunctionUtil {

	/**
	 * 直接拨打电话（需 CALL_PHONE 权限）
	 */
	public static void openCallPhone(Context context, String phoneNumber) {
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
		// Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, otherwise
		// Android throws.
		if (!(context instanceof android.app.Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}
