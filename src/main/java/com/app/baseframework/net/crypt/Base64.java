/*
 * Delegates to android.util.Base64. Encoding produces a single line with no line breaks, and
 * decoding uses the default flags.
 */
package com.app.baseframework.net.crypt;

/**
 * Base64编解码
 */
public class Base64 {

	public static String encodeBytes(byte[] source) {
		return android.util.Base64.encodeToString(source, android.util.Base64.NO_WRAP);
	}

	public static byte[] decode(String s) {
		return android.util.Base64.decode(s, android.util.Base64.DEFAULT);
	}
}
