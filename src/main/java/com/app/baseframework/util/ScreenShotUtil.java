/*
 * Captures the current activity window as a bitmap from the decor view's drawing cache, either
 * without the status bar or cropped to a given rectangle. Each public method builds the cache,
 * crops from it, and then destroys the cache.
 */
package com.app.baseframework.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;

public class ScreenShotUtil {

	public static Bitmap getScreenShotBitmap(Activity activity) {
		View view = setScreenShotView(activity);
		Bitmap screenBitmap = view.getDrawingCache();
		Bitmap screenShotBitmap = getScreenShotBitmap(activity, screenBitmap);
		view.destroyDrawingCache();
		return screenShotBitmap;

	}
		
	public static  Bitmap getScreenShotBitmapByWidthHeight(Activity activity,int widthStart,int widthEnd,int heightStart,int heightEnd) {
		View view = setScreenShotView(activity);
		Bitmap screenBitmap = view.getDrawingCache();
		Bitmap screenShotBitmap = getScreenShotBitmap(activity, screenBitmap, widthStart, widthEnd, heightStart, heightEnd);
		view.destroyDrawingCache();
		return screenShotBitmap;

	}
	
	private static  Bitmap getScreenShotBitmap(Activity activity, Bitmap bitmap) {
		Rect frame = new Rect();
		activity.getWindow().getDecorView()
				.getWindowVisibleDisplayFrame(frame);
		// The visible frame's top is taken as the status bar height; on a 1080x1920 display with a
		// top of 72, the crop starts at y 72 and is 1080x1848.
		int statusBarHeight = frame.top;
		int width = activity.getWindowManager().getDefaultDisplay().getWidth();
		bitmap = Bitmap
				.createBitmap(bitmap, 0, statusBarHeight, width,
						activity.getWindowManager().getDefaultDisplay().getHeight()
								- statusBarHeight);
		return bitmap;
	}

	/**
	 * The region runs from the start offsets up to but not including the ends, and must lie inside
	 * the captured bitmap or createBitmap throws.
	 */
	private static Bitmap getScreenShotBitmap(Activity activity, Bitmap bitmap, int widthStart, int widthEnd, int heightStart, int heightEnd) {
		// createBitmap takes width and height, so they are the ends minus the start offsets.
		bitmap = Bitmap
				.createBitmap(bitmap, widthStart, heightStart, widthEnd - widthStart,
						heightEnd - heightStart);
		return bitmap;
	}

	private static  View setScreenShotView(Activity activity) {
		View view = activity.getWindow().getDecorView();
		view.setDrawingCacheEnabled(true);
		view.buildDrawingCache();
		return view;
	}
}
