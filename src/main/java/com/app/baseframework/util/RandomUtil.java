/*
 * Makes a random identifier from a UUID with its four hyphens removed: 32 hex characters.
 */
package com.app.baseframework.util;

import java.util.UUID;

public class RandomUtil {

	/**
	 * 唯一标识，只含字母和数字
	 */
	public static String getUnicode() {
		return UUID.randomUUID().toString().replace("-", "");
	}
}
