/*
 * Demo screen with four buttons that start a phone call, the contact picker, the album and the
 * camera through the nativefunction helpers. The picker results come back to onActivityResult,
 * which matches them by request code and shows the number, the paths and the downscaled images in
 * the text and image views.
 */
package com.app.baseframework.web.nativefunction.demo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.baseframework.R;
import com.app.baseframework.web.nativefunction.CallPhone;
import com.app.baseframework.web.nativefunction.Camera;
import com.app.baseframework.web.nativefunction.Const;
import com.app.baseframework.web.nativefunction.Contact;
import com.app.baseframework.web.nativefunction.Photo;

public class MainActivity extends Activity implements OnClickListener{

	/**
	 * The button fields serve only to register this activity as their click listener.
	 */
	private Button btn_call;
	private Button btn_contact;
	private Button btn_photo;
	private Button btn_camera;
	
	private TextView tv_contact;
	private TextView tv_photo;
	private TextView tv_camera;
	
	private ImageView iv_photo;
	private ImageView iv_camera;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		initViews();
	}

	private void initViews(){
		btn_call = (Button) this.findViewById(R.id.btn_call);
		btn_contact = (Button) this.findViewById(R.id.btn_contact);
		btn_photo = (Button) this.findViewById(R.id.btn_photo);
		btn_camera = (Button) this.findViewById(R.id.btn_camera);
		
		tv_contact = (TextView) this.findViewById(R.id.tv_contact);
		tv_photo = (TextView) this.findViewById(R.id.tv_photo);
		tv_camera = (TextView) this.findViewById(R.id.tv_camera);
		
		iv_photo = (ImageView) this.findViewById(R.id.iv_photo);
		iv_camera = (ImageView) this.findViewById(R.id.iv_camera);
		
		btn_call.setOnClickListener(this);
		btn_contact.setOnClickListener(this);
		btn_photo.setOnClickListener(this);
		btn_camera.setOnClickListener(this);
		
	}
	@Override
	public void onClick(View v) {
		// Call starts at once, while the other three start activities for results that come back
		// in onActivityResult.
		switch (v.getId()) {
		case R.id.btn_call:
			CallPhone.call(this, "10010");
			break;
		case R.id.btn_contact:
			Contact.openContact(this);
			break;
		case R.id.btn_photo:
			Photo.openPhoto(this);
			break;
		case R.id.btn_camera:
			Camera.openCamera(this);
			break;
		default:
			break;
		}
	}
	
	//很多都绑定在Activity的回调方法中，所以要把相关的ActivityResult分发出去
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Only the three Const codes are handled here, and other request codes get only the
		// superclass call above.
		switch (requestCode) {
		case Const.CONTACT_REQUEST_CODE:
			/**
			 * 获取联系人的数据用getContact()
			 */
			String phoneNumber = Contact.getContact(this, data);
			tv_contact.setText(phoneNumber);
			break;
		case Const.PHOTO_REQUEST_CODE:
			String photoPath = Photo.getPhotoPath(this, data);
			tv_photo.setText(photoPath);
			/**
			 * 获取压缩后的bitmap用于展示
			 */
			Bitmap photoBitmap = Photo.getPhotoBitmap(300);
			iv_photo.setImageBitmap(photoBitmap);
			break;
		case Const.CAMERA_REQUEST_CODE:
			// The camera path is read from Camera's static field, not from data, because the
			// picture was written to the file openCamera chose.
			String cameraPicPath = Camera.getCameraPicpath();
			tv_camera.setText(cameraPicPath);
			// 300 is the maxImageEdge handed on to BitmapUtil through Camera.
			Bitmap cameraPicBitmap = Camera.getCameraPicBitmap(300);
			iv_camera.setImageBitmap(cameraPicBitmap);
			break;
		default:
			break;
		}
	}

}
