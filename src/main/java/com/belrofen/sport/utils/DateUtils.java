/*
 * Turns a "yyyy-MM-dd HH:mm:ss" timestamp into a Chinese relative-day word by comparing its
 * calendar day with today's: getDateDetail parses the text, truncates both dates to midnight and
 * counts the whole days between them, then showDateDetail maps offsets -2 to 2 onto the Constants
 * labels. Any other offset, and any text that fails to parse, yields null.
 */
package com.belrofen.sport.utils;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
	public static String getDay(){
		return "";
	}
	/**
	 * 将yyyy-MM-dd HH:mm:ss转化成简单的描述
	 */
	public static String getDateDetail(String date) {
		Calendar now = Calendar.getInstance();
		Calendar target = Calendar.getInstance();
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date nowDate = new Date();
		String result = null;
		try {
			now.setTime(nowDate);
			now.set(Calendar.HOUR_OF_DAY, 0); // 控制时
			now.set(Calendar.MINUTE, 0); // 控制分
			now.set(Calendar.SECOND, 0); // 控制秒
			now.set(Calendar.MILLISECOND, 0);

			// Milliseconds need no reset on target because this pattern parses nothing finer than
			// seconds.
			target.setTime(df.parse(date));
			target.set(Calendar.HOUR_OF_DAY, 0); // 控制时
			target.set(Calendar.MINUTE, 0); // 控制分
			target.set(Calendar.SECOND, 0); // 控制秒

		} catch (ParseException e) {
			return result;
		}

		// Both sides sit at midnight, so the gap is a multiple of a day; a target two days ahead
		// gives 172800000 ms, and /1000/3600/24 = 2.
		int xcts = (int) ((target.getTimeInMillis() - now.getTimeInMillis()) / 1000 / 3600 / 24);
		Log.i("dateutil", "date is " + date + "xcts->" + xcts + "target"
				+ df.format(target.getTime()) + "now"
				+ df.format(now.getTime()));
		result = showDateDetail(xcts, target);
		return result;
	}

	/**
	 * Any offset outside -2 to 2 falls to default and returns null.
	 */
	private static String showDateDetail(int xcts, Calendar target) {
		String result = null;
		switch(xcts) {
		case -2:
			result = Constants.BEFORE_YESTERDAY;
			break;
		case -1:
			result = Constants.YESTERDAY;
			break;
		case 0:
			result = Constants.TODAY;
			break;
		case 1:
			result = Constants.TOMORROW;
			break;
		case 2:
			result = Constants.AFTER_TOMORROW;
			break;
		default:
			break;
		}
		return result;
	}

	static final class Constants {
		public static final String TODAY = "今天";
		public static final String YESTERDAY = "昨天";
		public static final String BEFORE_YESTERDAY = "前天";
		public static final String TOMORROW = "明天";
		public static final String AFTER_TOMORROW = "后天";
		public static final String SATURDAY = "星期六";
		public static final String FRIDAY = "星期五";
		public static final String THURSDAY = "星期四";
		public static final String WEDNESDAY = "星期三";
		public static final String TUESDAY = "星期二";
		public static final String MONDAY = "星期一";
		public static final String SUNDAY = "星期日";
	}
}
