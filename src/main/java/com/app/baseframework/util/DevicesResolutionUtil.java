/*
 * Returns the current display width in pixels from the context's resource metrics.
 */
package com.app.baseframework.util;

import android.content.Context;

/**
 * 屏幕分辨率
 */
public class DevicesResolutionUtil {

	/**
	 * 屏幕宽度（像素）
	 */
	public static int getWidthPixels(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}
}
