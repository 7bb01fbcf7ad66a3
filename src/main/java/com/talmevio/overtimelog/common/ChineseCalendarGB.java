package com.talmevio.overtimelog.common;

import android.icu.util.ChineseCalendar;

import java.util.Calendar;

/**
 * Gives the Chinese lunar date of a Gregorian date, in Chinese (GB) characters.
 */
public class ChineseCalendarGB {
	private static final String[] MONTH_NAMES = { "正", "二", "三", "四", "五", "六", "七", "八",
			"九", "十", "冬", "腊" };

	private static final String[] DIGITS = { "一", "二", "三", "四", "五", "六", "七", "八", "九",
			"十" };

	/**
	 * year, month (1 to 12) and day are numbers as text, e.g. "2026", "02", "17" gives 农历正月初一.
	 * A leap month is marked 闰.
	 */
	public static String getLunarDate(String year, String month, String day) {
		Calendar gregorian = Calendar.getInstance();
		gregorian.clear();
		// Noon keeps the day the same whatever the time zone's offset from China's.
		gregorian.set(Integer.parseInt(year), Integer.parseInt(month) - 1,
				Integer.parseInt(day), 12, 0);
		ChineseCalendar lunar = new ChineseCalendar();
		lunar.setTimeInMillis(gregorian.getTimeInMillis());

		String leap = lunar.get(ChineseCalendar.IS_LEAP_MONTH) == 1 ? "闰" : "";
		return "农历" + leap + MONTH_NAMES[lunar.get(ChineseCalendar.MONTH)] + "月"
				+ dayName(lunar.get(ChineseCalendar.DAY_OF_MONTH));
	}

	/**
	 * 1 to 10 are 初一 to 初十, 11 to 19 十一 to 十九, 20 二十, 21 to 29 廿一 to 廿九, 30 三十.
	 */
	private static String dayName(int day) {
		if (day <= 10) {
			return "初" + DIGITS[day - 1];
		} else if (day < 20) {
			return "十" + DIGITS[day - 11];
		} else if (day == 20) {
			return "二十";
		} else if (day < 30) {
			return "廿" + DIGITS[day - 21];
		}
		return "三十";
	}
}
