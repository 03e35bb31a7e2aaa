/*
 * Opens the gallery picker and turns the returned URI into a local file path, kept in a static
 * field so getPhotoBitmap can later compress that same image. getPhotoPath must run before
 * getPhotoBitmap.
 */
package com.app.baseframework.web.nativefunction;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.app.baseframework.util.BitmapUtil;

/**
 * 相册：选取图片并取得其路径
 */
public class Photo {
	private static String photoLocalPath;

	/**
	 * 调出相册
	 */
	public static void openPhoto(Activity activity) {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intent.setType("image/*");
		// The result comes back to the activity's onActivityResult with Const.PHOTO_REQUEST_CODE.
		activity.startActivityForResult(intent, Const.PHOTO_REQUEST_CODE);
	}

	/**
	 * 从相册返回的数据中取图片本地路径
	 */
	public static String getPhotoPath(Context context, Intent data) {
		// The path is cleared first so a failed pick leaves null for getPhotoBitmap.
		photoLocalPath = null;
		Uri uri = data == null ? null : data.getData();
		if (uri == null) {
			return null;
		}
		// file: URIs already carry the path; other URIs are queried for the DATA column, and an
		// empty cursor leaves null.
		if ("file".equals(uri.getScheme())) {
			photoLocalPath = uri.getPath();
			return photoLocalPath;
		}
		Cursor cursor = context.getContentResolver().query(uri,
				new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				photoLocalPath = cursor.getString(0);
			}
			cursor.close();
		}
		return photoLocalPath;
	}

	/**
	 * 最近选取图片的压缩 bitmap
	 */
	public static Bitmap getPhotoBitmap(int maxImageEdge) {
		return BitmapUtil.compressFactory(photoLocalPath, maxImageEdge);
	}
}
