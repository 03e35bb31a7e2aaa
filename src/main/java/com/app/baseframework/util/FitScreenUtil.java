/*
 * Resizes an ImageView so a bitmap, given directly or loaded from a drawable resource, spans the
 * full screen width while keeping its aspect ratio. Both public entry points end in imageFit,
 * which writes the new size into the view's layout params.
 */
package com.app.baseframework.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

public class FitScreenUtil {

	public static void selfFitImage(Context context,ImageView imageView,Bitmap bitmap){
		imageFit(context,imageView,bitmap);
	}

	public static void selfFitImage(Context context,ImageView imageView,int drawableId){
		// The resource must decode to a BitmapDrawable, otherwise this cast throws.
		BitmapDrawable bd = (BitmapDrawable) context.getResources().getDrawable(drawableId);
		Bitmap bm = bd.getBitmap();
		imageFit(context,imageView, bm);
	}

	private static  void imageFit(Context context, ImageView imageview,
			  Bitmap bitmap) {
		// 获取屏幕信息
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		int screenWidth = wm.getDefaultDisplay().getWidth();

		float ratio = (float) screenWidth / bitmap.getWidth();// 缩放比例

		// Example: a screen width of 1080 and a 540x300 bitmap give a ratio of 2.0 and a height of
		// 600.
		int scaleHeight = (int) (bitmap.getHeight() * ratio); // 缩放纵向宽度，保持纵横比例不变
		ViewGroup.LayoutParams param = imageview.getLayoutParams();
		// The full width, which the ratio was computed from.
		param.width = ViewGroup.LayoutParams.MATCH_PARENT;
		param.height = scaleHeight;
		imageview.setLayoutParams(param);
	}
}
