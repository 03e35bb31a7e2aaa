/*
 * Formats a Date as yyyy-MM-dd with a new formatter on each call. Also gives today's date shifted
 * by a day count, with Calendar carrying over months and years, so 1 on a month's last day gives
 * the next month's first.
 */
package com.app.baseframework.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
	private static final String DATE_FORMAT = "yyyy-MM-dd";

	public static String getDateFormat(Date date) {
		return new SimpleDateFormat(DATE_FORMAT, Locale.CHINA).format(date);
	}

	/**
	 * 与今天相隔day天的日期，负数为之前
	 */
	public static String getOtherDay(int day) {
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DAY_OF_MONTH, day);
		return getDateFormat(calendar.getTime());
	}
}
