/*
 * Static helpers for drawing a calendar grid. They shift a Calendar weekday for a Monday or Sunday
 * week start, return weekday labels indexed by the Calendar day constants, and pick ARGB colors
 * for text, cells, borders and highlights from enabled, selected and today flags.
 */
package com.talmevio.overtimelog.activity;

import android.graphics.Color;

import java.util.Calendar;

public class CalendarDisplayUtil {
    private static final String[] weekNames = buildWeekNames();

    /**
     * With a Monday start the day moves by two and wraps past SATURDAY (7) to SUNDAY (1), so day 5
     * gives 7 and day 6 gives 8, then 1. A Sunday start adds one with no wrap, and any other start
     * returns -1.
     */
    public static int shiftDayOfWeek(int day, int startDay) {
        if (startDay == Calendar.MONDAY) {
            int newDay = day + 2;
            int shiftedDay = newDay > Calendar.SATURDAY ? Calendar.SUNDAY
                    : newDay;
            return shiftedDay;
        }
        if (startDay == Calendar.SUNDAY) {
            return day + 1;
        }
        return -1;
    }

    public static int getTextColor(boolean enabled) {
        return enabled ? 0xff8c8c8c : Color.BLACK;
    }

    public static int getCellColor(boolean enabled, boolean now) {
        return now ? 0xff002200 : enabled ? 0xffff0000 : 0xffDDDDDD;
    }
    
    public static String getWeekName(int weekDay) {
        return weekNames[weekDay];
    }
    
    private static String[] buildWeekNames() {
    	// The array has length 10 so that the Calendar constants 1 to 7 index it directly. Slots
    	// 0, 8 and 9 stay null.
    	String[] result = new String[10];
    	result[Calendar.SUNDAY] = "周日";
    	result[Calendar.MONDAY] = "周一";
    	result[Calendar.TUESDAY] = "周二";
    	result[Calendar.WEDNESDAY] = "周三";
    	result[Calendar.THURSDAY] = "周四";
    	result[Calendar.FRIDAY] = "周五";
    	result[Calendar.SATURDAY] = "周六";
    	return result;
    }

	/**
	 * The now flag wins over selected.
	 */
	public static int getBorderColor(boolean selected, boolean now) {
		int color = 0xff888888;
		if (now) {
			color = 0xff88bb88;
		} else if(selected) {
		   	color = 0xffaaaaaa;
		}
		return color;
	}

	public static int getHighlightColor(boolean selected) {
		return !selected ? 0xffcccccc : 0xffff0000;
	}
}
