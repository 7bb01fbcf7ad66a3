/*
 * Drives the holiday calendar, a DateWidget opened by main-menu item 5, by walking its window's
 * view tree. views flattens the tree; tapDay steps the month arrows until the title matches and
 * then touches the matching DateWidgetDayCell; text and press pick the first TextView or Button
 * with the given text. The tests check month navigation, the selected-day and lunar labels, the
 * holiday confirm and cancel buttons and their effect on a new record's type, and
 * ChineseCalendarGB on its own.
 */
package com.talmevio.overtimelog.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.talmevio.overtimelog.R;
import com.talmevio.overtimelog.common.ChineseCalendarGB;
import com.talmevio.overtimelog.dao.HolidayDao;
import com.talmevio.overtimelog.dao.OvertimeLogDao;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The holiday calendar and the lunar dates it shows. */
@RunWith(RobolectricTestRunner.class)
public class CalendarTest {
	/**
	 * Walks depth first and adds groups as well as leaves, so every view of the window ends up in
	 * the list.
	 */
	private static void collect(View view, List<View> found) {
		found.add(view);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), found);
			}
		}
	}

	private static List<View> views(DateWidget calendar) {
		List<View> found = new ArrayList<View>();
		collect(calendar.getWindow().getDecorView(), found);
		return found;
	}

	private static String title(DateWidget calendar) {
		return calendar.titleButton.getText().toString();
	}

	/**
	 * The zero-padded month keeps text order equal to date order for four-digit years, e.g.
	 * 2026年09月 sorts before 2026年10月. tapDay relies on this to choose the arrow.
	 */
	private static String monthTitle(int year, int month) {
		return String.format("%d年%02d月", year, month);
	}

	/** Presses the left (0) or right (2) arrow beside the title. */
	private static void arrow(DateWidget calendar, int index) {
		((ViewGroup) calendar.titleButton.getParent()).getChildAt(index).performClick();
	}

	/**
	 * Sends a down and an up at the same instant at point 5,5 inside the view, as touch events
	 * rather than through performClick.
	 */
	private static void tap(View view) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
	}

	/** Taps the day in the calendar, moving month by month until it shows. */
	private static void tapDay(DateWidget calendar, int year, int month, int day) {
		// Stops after 120 steps, ten years of months, so a title that never matches ends in the
		// AssertionError below instead of looping forever.
		for (int i = 0; i < 120 && !title(calendar).equals(monthTitle(year, month)); i++) {
			arrow(calendar, title(calendar).compareTo(monthTitle(year, month)) < 0 ? 2 : 0);
		}
		for (View view : views(calendar)) {
			if (view instanceof DateWidgetDayCell) {
				Calendar date = ((DateWidgetDayCell) view).getDate();
				// Calendar months count from 0, hence month - 1.
				if (date.get(Calendar.YEAR) == year && date.get(Calendar.MONTH) == month - 1
						&& date.get(Calendar.DAY_OF_MONTH) == day) {
					tap(view);
					return;
				}
			}
		}
		throw new AssertionError("no cell for " + year + "-" + month + "-" + day);
	}

	private static String text(DateWidget calendar, String prefix) {
		for (View view : views(calendar)) {
			if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(prefix)) {
				return ((TextView) view).getText().toString();
			}
		}
		throw new AssertionError("no text starting with " + prefix);
	}

	private static void press(DateWidget calendar, String label) {
		for (View view : views(calendar)) {
			if (view instanceof Button && label.equals(((Button) view).getText().toString())) {
				view.performClick();
				return;
			}
		}
		throw new AssertionError("no button " + label);
	}

	private static DateWidget openCalendar(MainActivity main) {
		TestApp.menu(main, 5);
		return TestApp.next(main);
	}

	@Test
	public void arrowsMoveByMonthAndTheTitleReturnsToToday() {
		DateWidget calendar = openCalendar(TestApp.start());
		Calendar month = Calendar.getInstance();
		String thisMonth = monthTitle(month.get(Calendar.YEAR), month.get(Calendar.MONTH) + 1);
		assertEquals(thisMonth, title(calendar));

		arrow(calendar, 2);
		// Calendar.add carries over year ends, so a December start expects January of the next
		// year.
		month.add(Calendar.MONTH, 1);
		assertEquals(monthTitle(month.get(Calendar.YEAR), month.get(Calendar.MONTH) + 1), title(calendar));
		arrow(calendar, 0);
		arrow(calendar, 0);
		month.add(Calendar.MONTH, -2);
		assertEquals(monthTitle(month.get(Calendar.YEAR), month.get(Calendar.MONTH) + 1), title(calendar));
		// Pressing the title goes back to the current month, two arrow steps away here.
		calendar.titleButton.performClick();
		assertEquals(thisMonth, title(calendar));
	}

	@Test
	public void confirmStoresTheTappedDayAsAHolidayAndCancelRemovesIt() throws Exception {
		MainActivity main = TestApp.start();
		DateWidget calendar = openCalendar(main);
		tapDay(calendar, 2026, 10, 8);
		assertEquals("选中日期： 2026年10月08日", text(calendar, "选中日期"));
		// 2026-09-25 is 八月十五, as tested below, and 8 October is 13 days later, day 28, which
		// dayName writes as 廿八.
		assertEquals("农历八月廿八", text(calendar, "农历"));
		press(calendar, "设为假日");
		assertTrue(new HolidayDao().getHolidays().contains("2026-10-08"));

		TestApp.click(main, R.id.add_button);
		AddInfoActivity add = TestApp.next(main);
		TestApp.pickTime(add, 0, 9, 0);
		TestApp.pickTime(add, 1, 17, 0);
		TestApp.pickDate(add, 2, "2026-10-08");
		TestApp.enterReason(add, 3, "国庆值班");
		TestApp.click(add, R.id.button_start);
		TestApp.awaitOutcome(add, 6);
		// 8 October is a weekday, yet it is saved as H because the confirm button put it in
		// HolidayDao.
		assertEquals("H", new OvertimeLogDao().findByDate("2026-10-08").getOtType());

		press(calendar, "取消假日");
		assertFalse(new HolidayDao().getHolidays().contains("2026-10-08"));
	}

	@Test
	public void lunarDatesOfKnownDays() {
		// The four days cover dayName's branches below 30: day 1 with 初, day 29 with 廿, day 15
		// with 十, and a leap month marked 闰.
		assertEquals("农历正月初一", ChineseCalendarGB.getLunarDate("2026", "02", "17"));
		assertEquals("农历腊月廿九", ChineseCalendarGB.getLunarDate("2025", "01", "28"));
		assertEquals("农历闰二月初一", ChineseCalendarGB.getLunarDate("2023", "03", "22"));
		assertEquals("农历八月十五", ChineseCalendarGB.getLunarDate("2026", "09", "25"));
	}
}
