/*
 * Stores and reads string, boolean and int values in one private SharedPreferences file reached
 * through BaseApplication.app, which is looked up again on every call.
 */
package com.app.baseframework.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.app.baseframework.base.BaseApplication;

/**
 * 应用的SharedPreferences读写
 */
public class PreferencesUtil {
	private static final String PREFERENCES_NAME = "base_preferences";

	/**
	 * Depends on BaseApplication.app being set before any read or write.
	 */
	private static SharedPreferences getPreferences() {
		return BaseApplication.app.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
	}

	public static void putString(String key, String value) {
		// commit() writes to disk synchronously on the calling thread; the other put methods work
		// the same way.
		getPreferences().edit().putString(key, value).commit();
	}

	public static String getString(String key) {
		return getString(key, null);
	}

	public static String getString(String key, String defValue) {
		return getPreferences().getString(key, defValue);
	}

	public static void putBoolean(String key, boolean value) {
		getPreferences().edit().putBoolean(key, value).commit();
	}

	/**
	 * A missing key reads as false, and getInt reads one as 0, so absence cannot be told apart
	 * from a stored default.
	 */
	public static boolean getBoolean(String key) {
		return getPreferences().getBoolean(key, false);
	}

	public static void putInt(String key, int value) {
		getPreferences().edit().putInt(key, value).commit();
	}

	public static int getInt(String key) {
		return getPreferences().getInt(key, 0);
	}
}
