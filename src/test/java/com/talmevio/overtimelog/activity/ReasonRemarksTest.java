/*
 * Tests the reason and remarks screens that rows 3 and 4 of the add screen open, driven through
 * TestApp: records are written straight to the database with TestApp.store, and each child
 * screen's result is handed back to the add screen by TestApp.giveBack, because the test runner
 * does not deliver activity results itself.
 */
package com.talmevio.overtimelog.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.talmevio.overtimelog.R;
import com.talmevio.overtimelog.dao.OvertimeLogDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The reason and remarks screens, opened from the add screen. */
@RunWith(RobolectricTestRunner.class)
public class ReasonRemarksTest {
	private AddInfoActivity openAdd() {
		MainActivity main = TestApp.start();
		TestApp.click(main, R.id.add_button);
		return TestApp.next(main);
	}

	private String input(ReasonActivity screen) {
		return ((TextView) screen.findViewById(R.id.reason_input)).getText().toString();
	}

	@Test
	public void reasonScreenListsNewestFirstAndReturnsThePickedReason() {
		AddInfoActivity add = openAdd();
		TestApp.store("M", "甲", "", "2026-12-14");
		TestApp.store("M", "乙", "", "2026-12-15");
		// The reason screen reads its list when it opens, so records stored after the add screen
		// is up still appear: the record dated 2026-12-15 is newer, so its reason is at position
		// 0.
		TestApp.clickRow(add, 3);
		ReasonActivity reasons = TestApp.next(add);
		assertEquals("乙", reasons.getListView().getItemAtPosition(0));
		// Tapping a row copies that reason into the input field, where OK reads it.
		TestApp.clickRow(reasons, 1);
		assertEquals("甲", input(reasons));
		TestApp.click(reasons, R.id.reason_button_ok);
		TestApp.giveBack(add, reasons);
		assertEquals("甲", TestApp.rowText(add, 3, R.id.add_value));

		TestApp.clickRow(add, 3);
		reasons = TestApp.next(add);
		// Cancel must discard the row just picked: no result intent is set, only RESULT_CANCELED.
		TestApp.clickRow(reasons, 0);
		TestApp.click(reasons, R.id.reason_button_cancel);
		assertEquals(Activity.RESULT_CANCELED, shadowOf(reasons).getResultCode());
		assertNull(shadowOf(reasons).getResultIntent());
	}

	@Test
	public void longPressDeletesAnUnusedReasonAndRefusesOneInUse() {
		AddInfoActivity add = openAdd();
		TestApp.store("M", "已删记录的原因", "", "2026-12-14");
		TestApp.store("M", "在用", "", "2026-12-15");
		OvertimeLogDao records = new OvertimeLogDao();
		// The assertions below hold only if this deletes the record dated 2026-12-14, leaving its
		// reason listed at row 1 with no record using it.
		records.deleteById(records.listLogs(0, 1).get(0).getLogId());
		TestApp.clickRow(add, 3);
		ReasonActivity reasons = TestApp.next(add);

		TestApp.longClickRow(reasons, 1);
		TestApp.yes(TestApp.shownDialog(reasons));
		assertEquals(1, reasons.getListView().getCount());
		assertEquals("在用", reasons.getListView().getItemAtPosition(0));
		// Deleting the row does not fill the input field.
		assertEquals("", input(reasons));

		TestApp.longClickRow(reasons, 0);
		TestApp.yes(TestApp.shownDialog(reasons));
		// The reason at row 0 still has a record, so confirming shows a second dialog, with id 1,
		// and the list keeps its one entry.
		Dialog inUse = TestApp.shownDialog(reasons);
		assertEquals(Integer.valueOf(1), shadowOf(reasons).getLastShownDialogId());
		assertEquals("删除", TestApp.title(inUse));
		assertEquals(1, reasons.getListView().getCount());
	}

	@Test
	public void remarksScreenReturnsTheTypedRemarksOrNothing() {
		AddInfoActivity add = openAdd();
		TestApp.enterRemarks(add, 4, "周末补班");
		assertEquals("周末补班", TestApp.rowText(add, 4, R.id.add_value));

		// Reopening the remarks screen fills its input with the remarks the row already shows.
		TestApp.clickRow(add, 4);
		RemarksActivity remarks = TestApp.next(add);
		assertEquals("周末补班", ((TextView) remarks.findViewById(R.id.remark_input)).getText().toString());
		TestApp.click(remarks, R.id.remarks_button_cancel);
		assertEquals(Activity.RESULT_CANCELED, shadowOf(remarks).getResultCode());
		assertNull(shadowOf(remarks).getResultIntent());
	}
}
