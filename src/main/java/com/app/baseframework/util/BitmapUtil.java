/*
 * Bitmap helpers: decode a file downsampled to keep its longest edge near a limit, decode a file
 * at full size, save as PNG under a directory, and encode as JPEG bytes at quality 90. The loaders
 * return null for an empty path or a missing file. A null bitmap is skipped on save and gives an
 * empty array on conversion.
 */
package com.app.baseframework.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片工具：压缩、读取、保存、转字节
 */
public class BitmapUtil {

	/**
	 * 按最长边压缩读取图片，文件不存在时返回 null
	 */
	public static Bitmap compressFactory(String path, int maxImageEdge) {
		if (StringUtil.isEmpty(path) || !new File(path).exists()) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// Bounds-only pass: fills outWidth and outHeight without allocating pixels.
		BitmapFactory.decodeFile(path, options);
		int edge = Math.max(options.outWidth, options.outHeight);
		int sample = 1;
		// Doubles the sample while one more halving still keeps the edge at or above the limit.
		// For edge 4000 and limit 1000: 2000 and 1000 qualify but 500 does not, so the sample is 4
		// and the longest edge comes out near 1000. A limit of 0 or less keeps full size.
		while (maxImageEdge > 0 && edge / (sample * 2) >= maxImageEdge) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}

	/**
	 * 读取本地图片，文件不存在时返回 null
	 */
	public static Bitmap getBitmap(Context context, String path) {
		if (StringUtil.isEmpty(path) || !new File(path).exists()) {
			return null;
		}
		return BitmapFactory.decodeFile(path);
	}

	/**
	 * 以 PNG 保存到 dir 下的 imageName
	 */
	public static void saveImageToLocal(Bitmap bitmap, String imageName, String dir) {
		if (bitmap == null) {
			return;
		}
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(FileUtil.getFile(FileUtil.getFile(dir, imageName)));
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException ignored) {
				}
			}
		}
	}

	/**
	 * 转为 JPEG 字节
	 */
	public static byte[] convertBitmap2Bytes(Bitmap bitmap) {
		if (bitmap == null) {
			return new byte[0];
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		return out.toByteArray();
	}
}
