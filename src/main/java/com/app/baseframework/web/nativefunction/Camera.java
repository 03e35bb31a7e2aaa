/*
 * Starts the system camera with a file target under DCIM/DemoApp and keeps that file's path in a
 * static field, which getCameraPicpath and getCameraPicBitmap read once the result arrives. Every
 * caller shares the field, and each openCamera overwrites it.
 */
package com.app.baseframework.web.nativefunction;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import com.app.baseframework.util.BitmapUtil;

import java.io.File;
import java.util.UUID;

/**
 * 
 * 相机 此处只提供应用中所需要用到的相机的功能
 * 
 * <p>
 * 主要功能 <br/>
 * <ol>
 * <li>调出相机
 * </ol>
 */

public class Camera {
	/**
	 * Null until openCamera has run with storage mounted.
	 */
	private static String  cameraLocalpath;
	/**
	 * 调出相机
	 */
	public static void openCamera(Activity activity) {
		String status = Environment.getExternalStorageState(); // 获取卡的状态
		if (!status.equals(Environment.MEDIA_MOUNTED)) {
			// Without mounted storage no camera starts, so no result arrives and the stored path
			// keeps its earlier value.
			Toast.makeText(activity, "请确认已经插入SD卡", Toast.LENGTH_LONG).show();
		} else {
			// 创建个输出的图片地址，然后，输出这个地址到相机的启动器中
			String path = Environment.getExternalStorageDirectory() + "/DCIM/DemoApp/";
			File file = new File(path);
			if (!file.exists()) {
				file.mkdirs();
			}
			cameraLocalpath = path + createPicFileName();
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			File mCurrentPhotoFile = new File(cameraLocalpath);
			intent.putExtra("autofocus", true); // 自动聚焦
			intent.putExtra("showActionIcons", false); // 是否显示相机的拍照和摄像按钮
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCurrentPhotoFile));
			activity.startActivityForResult(intent, Const.CAMERA_REQUEST_CODE);
		}
	}

	/**
	 * 获取照片本地地址
	 */
	public static String getCameraPicpath() {
		return cameraLocalpath;
	}
	
	public static Bitmap getCameraPicBitmap(int maxImageEdge) {
		return BitmapUtil.compressFactory(cameraLocalpath, maxImageEdge);
	}
	/**
	 * 创建图片名称
	 */
	private static String createPicFileName() {
		// A random UUID of 36 characters, plus .png.
		return UUID.randomUUID() + ".png";
	}

}
