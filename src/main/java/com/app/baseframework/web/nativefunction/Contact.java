/*
 * Opens the system contact picker, then resolves the picked contact to one phone number by looking
 * up its id in the phone table.
 */
package com.app.baseframework.web.nativefunction;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

public class Contact {
	
	public static void openContact(Activity activity){
		// 跳转到系统的联系人列表
		Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
		activity.startActivityForResult(intent,  Const.CONTACT_REQUEST_CODE);
	}
	

	/**
	 * Returns an empty string when data is null or the contact has no numbers.
	 */
	public static String getContact(Context mContext, Intent data) {
		ContentResolver contentResolver = mContext.getContentResolver();
		String phoneNumber = "";
		if(data!=null){
			// 拿到手机联系人信息
			Uri contactData = data.getData();
			Cursor cursor = mContext.getContentResolver().query(contactData, null, null, null, null);
			cursor.moveToFirst();
			// Only the first row of the picked contact is read, and its _ID keys the phone query
			// below.
			String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
			cursor.close();
			// 通过id找到号码
			Cursor phone = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId, null, null);
			// Each row overwrites the last, so a contact with numbers A and B gives B.
			while (phone.moveToNext()) {
				phoneNumber = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
			}
			phone.close();
		}
		return phoneNumber;
	}
}
