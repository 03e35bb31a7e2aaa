/*
 * Shows a round trip with its own AESCrypt: it selects 256-bit keys, encrypts a fixed string with
 * a fixed key, decrypts the Base64 result and prints each stage, printing the stack trace of any
 * exception.
 */
package com.app.baseframework.net.crypt.demo;

import android.app.Activity;
import android.os.Bundle;

import com.app.baseframework.net.crypt.AESCrypt;

public class AESCryptActivity extends Activity {

	private AESCrypt mAESCrypt;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(0);

		this.mAESCrypt = new AESCrypt();
		String key = "12345678";//任意字符串
		String originalText = "test";

		try {
			mAESCrypt.setEncryptBits(256);//设置加密位数
			
			System.out.println("加密文本为 " + originalText);
			
			String encryptingCode = mAESCrypt.encrypt(key, originalText);
			System.out.println("加密结果为 " + encryptingCode);
			
			String decryptingCode = mAESCrypt.decrypt(key, encryptingCode);
			System.out.println("解密结果为 " + decryptingCode);
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}
}
