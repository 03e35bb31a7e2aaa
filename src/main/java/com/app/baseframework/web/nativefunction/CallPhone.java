/*
 * Thin static wrapper that passes a context and phone number to OpenSysFunctionUtil.openCallPhone.
 */
package com.app.baseframework.web.nativefunction;

import android.content.Context;

import com.app.baseframework.util.OpenSysFunctionUtil;

public class CallPhone{
	public static void  call(Context mContext,String phoneNumber){
		OpenSysFunctionUtil.openCallPhone(mContext, phoneNumber);
	}
}
