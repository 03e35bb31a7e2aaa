/*
 * Shows toasts through the application context held by BaseApplication. The showToast methods
 * share one Toast: the first call creates it, and later calls only change its text and duration
 * and show it again, so rapid calls replace the message instead of queuing. showLazzToast makes a
 * new Toast on every call.
 */
package com.app.baseframework.view.toast;

import android.widget.Toast;

import com.app.baseframework.base.BaseApplication;

/**
 * 如果是 
 * 单例 大量使用时 需要用
 * 不同类大量使用时 有延迟 可以通过调用 mToast.setText(content)和mToast.show()来显示当前的消息
 * 
 */

public final class ToastTools {

	private ToastTools() {

	}

	private static Toast mToast;

	public static void showToast(int resId) {

		showToast(BaseApplication.app.getString(resId));
	}

	public static void showToast(String content) {
		showToast(content, Toast.LENGTH_SHORT);
	}

	public static void showToast(String content, int duration) {
		if (mToast == null) {
			mToast = Toast.makeText(BaseApplication.app, content, duration);
			mToast.show();
		} else {
			mToast.setText(content);
			mToast.setDuration(duration);
			mToast.show();
		}
	}

	public void setGravity(int gravity, int xOffset, int yOffset) {
		mToast.setGravity(gravity, xOffset, yOffset);
	}
	
	public static void showLazzToast(int resId) {
		showLazzToast(BaseApplication.app.getString(resId));
	}
	
	public static void showLazzToast(String content) {
		Toast.makeText(BaseApplication.app, content, Toast.LENGTH_SHORT).show();
	}
}
