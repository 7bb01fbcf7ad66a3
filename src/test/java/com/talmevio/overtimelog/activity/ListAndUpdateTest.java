/*
 * Opens the record list from main-menu item 2 (all records) or 3 (this month's) after seeding
 * records with TestApp.store, and checks rows through their ot_date, ot_type and ot_hours views.
 * An update starts from a row click into UpdateInfoActivity, whose row 2 opens OTTypeActivity;
 * TestApp.giveBack carries the type screen's result back to the update screen. scrollToEnd stands
 * in for a user scrolling to the end of the list, which is where further records load.
 */
package com.talmevio.overtimelog.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.talmevio.overtimelog.R;
import com.talmevio.overtimelog.common.CommonUtils;
import com.talmevio.overtimelog.dao.OvertimeLogDao;
import com.talmevio.overtimelog.model.OtLogInfo;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Listing all records and this month's, deleting and updating one, and the type screen. */
@RunWith(RobolectricTestRunner.class)
public class ListAndUpdateTest {
	private final OvertimeLogDao records = new OvertimeLogDao();

	private ListInfoActivity openList(int menuItem) {
		MainActivity main = TestApp.start();
		// Two records: 16 December, a Wednesday, and 19 December, a Saturday, so N and W.
		TestApp.store("M", "上线", "发布", "2026-12-16", "2026-12-19");
		TestApp.menu(main, menuItem);
		return TestApp.next(main);
	}

	/** Scrolls the list to its end and lets it stop there. */
	private void scrollToEnd(ListInfoActivity list) {
		ListView view = list.getListView();
		view.setSelection(view.getCount() - 1);
		TestApp.idle();
		// The list's own listener is called directly with the position that setSelection left,
		// then told that scrolling has stopped, as a real scroll to the end would report.
		AbsListView.OnScrollListener listener = shadowOf(view).getOnScrollListener();
		listener.onScroll(view, view.getFirstVisiblePosition(), view.getChildCount(), view.getCount());
		listener.onScrollStateChanged(view, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	@Test
	public void listsAllRecordsAndDeletesOneAfterConfirming() {
		ListInfoActivity list = openList(2);
		assertEquals("全部加班记录", ((TextView) list.findViewById(R.id.list_header)).getText().toString());
		assertEquals(2, list.getListView().getCount());
		assertEquals("2026-12-16", TestApp.rowText(list, 0, R.id.ot_date));
		assertEquals("平时", TestApp.rowText(list, 0, R.id.ot_type));
		assertEquals("双休日", TestApp.rowText(list, 1, R.id.ot_type));
		// 18:00 to 20:30 is 2.5 hours.
		assertEquals("2.5", TestApp.rowText(list, 0, R.id.ot_hours));

		TestApp.longClickRow(list, 0);
		TestApp.yes(TestApp.shownDialog(list));
		assertEquals("删除成功。", ShadowToast.getTextOfLatestToast());
		assertEquals(1, list.getListView().getCount());
		assertNull(records.findByDate("2026-12-16"));
	}

	@Test
	public void scrollingToTheEndLoadsTheNextRecords() {
		String[] dates = new String[55];
		for (int i = 0; i < dates.length; i++) {
			// i / 28 picks the month and i % 28 the day, so i = 0 to 27 give 1 to 28 January and i
			// = 28 to 54 give 1 to 27 February.
			dates[i] = String.format("2025-%02d-%02d", 1 + i / 28, 1 + i % 28);
		}
		MainActivity main = TestApp.start();
		TestApp.store("M", "上线", "", dates);
		TestApp.menu(main, 2);
		ListInfoActivity list = TestApp.next(main);
		// The first load shows 50 of the 55, and reaching the end loads the last 5. Index 54 holds
		// i = 54, 2025-02-27, so the rows are in date order.
		assertEquals(50, list.getListView().getCount());
		scrollToEnd(list);
		assertEquals(55, list.getListView().getCount());
		assertEquals("2025-02-27", ((OtLogInfo) list.getListView().getItemAtPosition(54)).getOtDate());
	}

	@Test
	public void thisMonthListsOnlyThisMonthsRecords() {
		MainActivity main = TestApp.start();
		Calendar now = Calendar.getInstance();
		String today = CommonUtils.formatDate(now.getTime(), "yyyy-MM-dd");
		// One month back always lands in another month, even from the 31st, where Calendar clamps
		// to the earlier month's last day.
		now.add(Calendar.MONTH, -1);
		TestApp.store("M", "上线", "", today, CommonUtils.formatDate(now.getTime(), "yyyy-MM-dd"));
		TestApp.menu(main, 3);
		ListInfoActivity list = TestApp.next(main);
		assertEquals("本月加班记录", ((TextView) list.findViewById(R.id.list_header)).getText().toString());
		assertEquals(1, list.getListView().getCount());
		assertEquals(today, TestApp.rowText(list, 0, R.id.ot_date));
		// Scrolling loads nothing more, since the other record lies outside this month.
		scrollToEnd(list);
		assertEquals(1, list.getListView().getCount());
	}

	@Test
	public void updateChangesTimeAndTypeAndLeadsBackToTheList() {
		ListInfoActivity list = openList(2);
		TestApp.clickRow(list, 0);
		UpdateInfoActivity update = TestApp.next(list);
		assertEquals("18:00", TestApp.rowText(update, 0, R.id.row_value));
		TestApp.pickTime(update, 0, 19, 0);

		TestApp.clickRow(update, 2);
		OTTypeActivity type = TestApp.next(update);
		assertTrue(((RadioButton) type.findViewById(R.id.select_normal)).isChecked());
		((RadioButton) type.findViewById(R.id.select_week)).setChecked(true);
		TestApp.click(type, R.id.button_ok);
		// Hands OTTypeActivity's result, code -3 with W, back to the update screen, whose row 2
		// then shows the weekend label.
		TestApp.giveBack(update, type);
		assertEquals("双休日加班", TestApp.rowText(update, 2, R.id.row_value));

		TestApp.click(update, R.id.btn_ok);
		TestApp.yes(TestApp.shownDialog(update));
		ListInfoActivity again = TestApp.next(update);
		OtLogInfo saved = records.findByDate("2026-12-16");
		assertEquals("19:00", saved.getStartTime());
		assertEquals("W", saved.getOtType());
		// Fields left alone, such as the reason, are saved unchanged.
		assertEquals("上线", saved.getReason());

		// After row 0 of the new list is deleted, pressing OK again on the first update screen
		// still leaves a 16 December record that starts at 19:00.
		TestApp.longClickRow(again, 0);
		TestApp.yes(TestApp.shownDialog(again));
		TestApp.click(update, R.id.btn_ok);
		assertEquals("19:00", records.findByDate("2026-12-16").getStartTime());
	}

	@Test
	public void updateRejectsABadTimeRangeAndAnEmptyReason() {
		ListInfoActivity list = openList(2);
		TestApp.clickRow(list, 0);
		UpdateInfoActivity update = TestApp.next(list);
		// 17:00 ends before the 18:00 start.
		TestApp.pickTime(update, 1, 17, 0);
		TestApp.click(update, R.id.btn_ok);
		assertEquals("范围错误", TestApp.title(TestApp.shownDialog(update)));

		TestApp.pickTime(update, 1, 21, 0);
		TestApp.enterReason(update, 3, "");
		TestApp.click(update, R.id.btn_ok);
		assertEquals("原因错误", TestApp.title(TestApp.shownDialog(update)));
		// Neither failed save touched the stored end time.
		assertEquals("20:30", records.findByDate("2026-12-16").getEndTime());
	}

	@Test
	public void typeScreenReturnsTheCheckedTypeOnOkAndNothingOnCancel() {
		ListInfoActivity list = openList(2);
		TestApp.clickRow(list, 1);
		UpdateInfoActivity update = TestApp.next(list);
		TestApp.clickRow(update, 2);
		OTTypeActivity type = TestApp.next(update);
		// The 19 December record is W, so the week button starts checked.
		assertTrue(((RadioButton) type.findViewById(R.id.select_week)).isChecked());
		TestApp.click(type, R.id.button_ok);
		assertEquals(-3, shadowOf(type).getResultCode());
		assertEquals("W", shadowOf(type).getResultIntent().getStringExtra("result"));

		TestApp.clickRow(update, 2);
		type = TestApp.next(update);
		TestApp.click(type, R.id.button_cancel);
		// Cancel sets no result, which leaves RESULT_CANCELED and a null intent.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(type).getResultCode());
		assertNull(shadowOf(type).getResultIntent());
	}
}
