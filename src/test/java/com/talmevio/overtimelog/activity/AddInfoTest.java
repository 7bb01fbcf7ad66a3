/*
 * Drives the add screen from the main screen, either by the add button for a single day or by menu
 * item 0 for a date range, and then checks what OvertimeLogDao holds. Form rows are addressed by
 * index: in the one-day form, 0 and 1 are the start and end times, 2 the date, 3 the reason and 4
 * the remarks. The range form has a second date at 3, so its reason moves to 4. TestApp.store
 * seeds records directly, and awaitOutcome(add, n) returns the dialog shown for outcome n: 6 after
 * a save, and 9 or 8 when a day already has a record.
 */
package com.talmevio.overtimelog.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.talmevio.overtimelog.R;
import com.talmevio.overtimelog.dao.HolidayDao;
import com.talmevio.overtimelog.dao.OvertimeLogDao;
import com.talmevio.overtimelog.model.OtLogInfo;

import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Adding one day's overtime and a date range, with the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class AddInfoTest {
	/**
	 * Used here only to read back what the screens stored, through findByDate and listLogs.
	 */
	private final OvertimeLogDao records = new OvertimeLogDao();

	private AddInfoActivity openAddOneDay(String date, int startHour, int endHour) {
		MainActivity main = TestApp.start();
		TestApp.click(main, R.id.add_button);
		AddInfoActivity add = TestApp.next(main);
		TestApp.pickTime(add, 0, startHour, 0);
		// The end minute is always 30, so (18, 20) gives 18:00 to 20:30 and (20, 20) gives 20:00
		// to 20:30.
		TestApp.pickTime(add, 1, endHour, 30);
		TestApp.pickDate(add, 2, date);
		return add;
	}

	private AddInfoActivity openAddRange(String from, String to) {
		MainActivity main = TestApp.start();
		TestApp.menu(main, 0);
		AddInfoActivity add = TestApp.next(main);
		TestApp.pickTime(add, 0, 19, 0);
		TestApp.pickTime(add, 1, 21, 0);
		TestApp.pickDate(add, 2, from);
		TestApp.pickDate(add, 3, to);
		TestApp.enterReason(add, 4, "月末结账");
		return add;
	}

	@Test
	public void addsOneDayWithItsTimesReasonAndRemarks() throws Exception {
		AddInfoActivity add = openAddOneDay("2026-12-16", 18, 20);
		assertEquals("18:00", TestApp.rowText(add, 0, R.id.add_value));
		assertEquals("20:30", TestApp.rowText(add, 1, R.id.add_value));
		TestApp.enterReason(add, 3, "项目上线");
		TestApp.enterRemarks(add, 4, "通宵发布");
		TestApp.click(add, R.id.button_start);
		assertEquals("保存成功", TestApp.title(TestApp.awaitOutcome(add, 6)));

		OtLogInfo saved = records.findByDate("2026-12-16");
		assertEquals("18:00", saved.getStartTime());
		assertEquals("20:30", saved.getEndTime());
		assertEquals("N", saved.getOtType());
		assertEquals("M", saved.getAddType());
		assertEquals("项目上线", saved.getReason());
		assertEquals("通宵发布", saved.getRemarks());
	}

	@Test
	public void addsOneRecordPerDayOfARange() throws Exception {
		AddInfoActivity add = openAddRange("2026-12-14", "2026-12-18");
		TestApp.click(add, R.id.button_start);
		TestApp.yes(TestApp.awaitOutcome(add, 6));
		assertTrue(add.isFinishing());
		// 14 to 18 December inclusive is five days, so five records. Range records carry add type
		// A, where a one-day add stores M.
		assertEquals(5, records.listLogs(0, 50).size());
		assertEquals("A", records.findByDate("2026-12-18").getAddType());
	}

	@Test
	public void rangeOverAClockChangeAddsEachDayOnce() throws Exception {
		// The default zone is JVM-wide, so it is restored in finally before the tests that follow.
		TimeZone zone = TimeZone.getDefault();
		TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
		try {
			// 7 to 9 March 2026 crosses the 8 March start of daylight saving in New York, a
			// 23-hour day. The range must still give exactly three records, the 9th among them.
			AddInfoActivity add = openAddRange("2026-03-07", "2026-03-09");
			TestApp.click(add, R.id.button_start);
			TestApp.yes(TestApp.awaitOutcome(add, 6));
			assertEquals(3, records.listLogs(0, 50).size());
			assertNotNull(records.findByDate("2026-03-09"));
		} finally {
			TimeZone.setDefault(zone);
		}
	}

	@Test
	public void typeComesFromWeekdayWeekendFixedAndStoredHolidays() {
		TestApp.start();
		new HolidayDao().addHoliday("2026-10-08");
		// Only 2026-10-08 is put in HolidayDao. 16 December is a Wednesday and 19 and 20 December
		// a Saturday and Sunday. 1 May, 1 January and 1 October are weekdays that still come out H
		// without being stored as holidays.
		TestApp.store("M", "值班", "", "2026-12-16", "2026-12-19", "2026-12-20", "2026-05-01",
				"2027-01-01", "2026-10-01", "2026-10-08");
		assertEquals("N", records.findByDate("2026-12-16").getOtType());
		assertEquals("W", records.findByDate("2026-12-19").getOtType());
		assertEquals("W", records.findByDate("2026-12-20").getOtType());
		assertEquals("H", records.findByDate("2026-05-01").getOtType());
		assertEquals("H", records.findByDate("2027-01-01").getOtType());
		assertEquals("H", records.findByDate("2026-10-01").getOtType());
		assertEquals("H", records.findByDate("2026-10-08").getOtType());
	}

	@Test
	public void rejectsEndNotAfterStartAndAnEmptyReason() {
		AddInfoActivity add = openAddOneDay("2026-12-16", 20, 20);
		// Start 20:00 and end 19:00 fail the range check before the empty reason is looked at.
		// With 21:00 the range passes, the reason check fails next, and nothing is stored.
		TestApp.pickTime(add, 1, 19, 0);
		TestApp.click(add, R.id.button_start);
		assertEquals("范围错误", TestApp.title(TestApp.shownDialog(add)));

		TestApp.pickTime(add, 1, 21, 0);
		TestApp.click(add, R.id.button_start);
		assertEquals("原因错误", TestApp.title(TestApp.shownDialog(add)));
		assertNull(records.findByDate("2026-12-16"));
	}

	@Test
	public void rejectsARangeThatEndsBeforeItStarts() {
		AddInfoActivity add = openAddRange("2026-12-18", "2026-12-14");
		TestApp.click(add, R.id.button_start);
		assertEquals("范围错误", TestApp.title(TestApp.shownDialog(add)));
		assertEquals(0, records.listLogs(0, 50).size());
	}

	@Test
	public void existingRecordIsOverwrittenAfterConfirming() throws Exception {
		TestApp.start();
		TestApp.store("A", "旧原因", "", "2026-12-16");
		AddInfoActivity add = openAddOneDay("2026-12-16", 18, 20);
		TestApp.enterReason(add, 3, "新原因");
		TestApp.click(add, R.id.button_start);
		// The existing day asks first with outcome 9. Confirming replaces the record, leaving one
		// record with the new reason rather than two.
		Dialog prompt = TestApp.awaitOutcome(add, 9);
		assertEquals("已有记录", TestApp.title(prompt));
		TestApp.yes(prompt);
		TestApp.awaitOutcome(add, 6);
		assertEquals(1, records.listLogs(0, 50).size());
		assertEquals("新原因", records.findByDate("2026-12-16").getReason());
	}

	@Test
	public void rangeOverARangeRecordAsksAndOverAOneDayRecordIsIgnored() throws Exception {
		TestApp.start();
		TestApp.store("A", "旧原因", "", "2026-12-15");
		TestApp.store("M", "单日", "", "2026-12-16");
		// 14 to 15 touches the range record of the 15th, which leads to outcome 9.
		AddInfoActivity add = openAddRange("2026-12-14", "2026-12-15");
		TestApp.click(add, R.id.button_start);
		TestApp.awaitOutcome(add, 9);

		// 16 to 17 touches only the one-day record of the 16th, which gives outcome 8 instead.
		// With no answer given, the 17th stays unstored and the 16th keeps its reason.
		TestApp.pickDate(add, 2, "2026-12-16");
		TestApp.pickDate(add, 3, "2026-12-17");
		TestApp.click(add, R.id.button_start);
		assertEquals("已有记录", TestApp.title(TestApp.awaitOutcome(add, 8)));
		assertNull(records.findByDate("2026-12-17"));
		assertEquals("单日", records.findByDate("2026-12-16").getReason());
	}
}
