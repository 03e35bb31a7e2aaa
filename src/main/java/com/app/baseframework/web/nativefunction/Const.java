/*
 * Distinct request codes let onActivityResult tell the contact, album and camera results apart.
 */
package com.app.baseframework.web.nativefunction;

public class Const {
	public static final  int CONTACT_REQUEST_CODE = 5;//调出联系人
	public static final int PHOTO_REQUEST_CODE = 10;//调出相册
	public static final int CAMERA_REQUEST_CODE = 15//调出相机
			;
}
