/*
 * Tests searching from the record list and from the conversion result, and exporting the record
 * list as CSV. Each test seeds dated records with TestApp.store and drives the screens through
 * menu items: 2 on the main screen opens the list, 0 on a list opens search, 1 exports. On the
 * search screen, rows 0 and 1 pick the date range, row 2 the reason and row 3 the remarks. Export
 * tests set the external storage state and free space through Robolectric shadows before
 * exporting.
 */
package com.talmevio.overtimelog.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Environment;
import android.view.View;

import com.talmevio.overtimelog.R;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

/** Searching records from the lists, and exporting a list as CSV. */
@RunWith(RobolectricTestRunner.class)
public class SearchExportTest {
	/**
	 * Seeds two records with the same reason, on 2026-12-16 and 2027-02-01, and one other on
	 * 2026-12-17; only the first has remarks, and all run 18:00 to 20:30.
	 */
	private MainActivity startWithRecords() {
		MainActivity main = TestApp.start();
		TestApp.store("M", "上线", "发布", "2026-12-16");
		TestApp.store("M", "值班", "", "2026-12-17");
		TestApp.store("M", "上线", "", "2027-02-01");
		return main;
	}

	private ListInfoActivity openList() {
		MainActivity main = startWithRecords();
		TestApp.menu(main, 2);
		return TestApp.next(main);
	}

	private SearchActivity openSearch(Activity list, String from, String to) {
		TestApp.menu(list, 0);
		SearchActivity search = TestApp.next(list);
		TestApp.pickDate(search, 0, from);
		TestApp.pickDate(search, 1, to);
		return search;
	}

	/**
	 * OK must close the search screen, and the results are started from the search screen, not
	 * from the list.
	 */
	private SearchResultActivity search(Activity list, String from, String to, String reason) {
		SearchActivity search = openSearch(list, from, to);
		TestApp.enterReason(search, 2, reason);
		TestApp.click(search, R.id.btn_ok);
		assertTrue(search.isFinishing());
		return TestApp.next(search);
	}

	/**
	 * Builds a fresh row from the adapter with no view to reuse, so fields that row lacks are
	 * checked as they are built.
	 */
	private static View row(SearchResultActivity results, int position) {
		return results.getListView().getAdapter().getView(position, null, results.getListView());
	}

	@Test
	public void searchFromAListShowsMatchingRecordsBriefly() {
		ListInfoActivity list = openList();
		// Of the three records, 2027-02-01 falls outside December and 2026-12-17 has another
		// reason, leaving one match.
		SearchResultActivity results = search(list, "2026-12-01", "2026-12-31", "上线");
		assertEquals(1, results.getListView().getCount());
		assertEquals("2026-12-16", TestApp.rowText(results, 0, R.id.ot_date));
		// Results reached from the plain list have no income field in their rows.
		assertNull(row(results, 0).findViewById(R.id.ot_income));

		TestApp.clickRow(results, 0);
		assertTrue(TestApp.next(results) instanceof UpdateInfoActivity);
		TestApp.longClickRow(results, 0);
		TestApp.yes(TestApp.shownDialog(results));
		assertEquals(0, results.getListView().getCount());
	}

	@Test
	public void searchFromTheConversionListShowsAmounts() {
		ConversionResultActivity result = TestApp.next(TestApp.convert(startWithRecords(), "2026-12-01", "2027-12-31"));
		assertEquals(3, result.getListView().getCount());

		// An empty reason applies no reason filter, so both December dates in the range match.
		SearchResultActivity results = search(result, "2026-12-16", "2026-12-17", "");
		assertEquals(2, results.getListView().getCount());
		assertNotNull(row(results, 0).findViewById(R.id.ot_income));
	}

	@Test
	public void searchFiltersByRemarksAndRefusesAnEmptyRange() {
		// A range whose start and end are the same day is refused with a dialog instead of a
		// search.
		SearchActivity search = openSearch(openList(), "2026-12-16", "2026-12-16");
		TestApp.click(search, R.id.btn_ok);
		assertEquals("范围错误", TestApp.title(TestApp.shownDialog(search)));

		TestApp.pickDate(search, 1, "2027-12-31");
		// With the range widened to all three records, only the record on 2026-12-16 has these
		// remarks.
		TestApp.enterRemarks(search, 3, "发布");
		TestApp.click(search, R.id.btn_ok);
		SearchResultActivity results = TestApp.next(search);
		assertEquals(1, results.getListView().getCount());
		assertEquals("2026-12-16", TestApp.rowText(results, 0, R.id.ot_date));
	}

	@Test
	public void exportWritesTheListAsGb2312Csv() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Registers the same block counts as large enough to export; the later test registers 100
		// and gets the no-room toast.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 1000, 1000);
		MainActivity main = startWithRecords();
		// A comma in the reason and a line break in the remarks make the exporter quote both
		// fields.
		TestApp.store("M", "上线,复查", "发布\n回滚", "2026-12-18");
		TestApp.menu(main, 2);
		ListInfoActivity list = TestApp.next(main);
		File dir = new File("/sdcard/OTL/");
		// Tells whether /sdcard existed before, so cleanup removes only folders this test created.
		boolean hadSdcard = dir.getParentFile().exists();
		// A second of slack keeps a file whose modified time is rounded down to whole seconds.
		long started = System.currentTimeMillis() - 1000;
		TestApp.menu(list, 1);
		assertEquals("已导出CSV文件到 /sdcard/OTL/。", ShadowToast.getTextOfLatestToast());

		File written = null;
		for (File file : dir.listFiles()) {
			// Export names carry a 12-digit stamp; only a matching file written during this test
			// counts, not older exports.
			if (file.getName().matches("OT_Export_CSV_\\d{12}\\.csv") && file.lastModified() >= started) {
				written = file;
			}
		}
		assertNotNull(written);
		List<String> lines = Files.readAllLines(written.toPath(), Charset.forName("GB2312"));
		// Cleanup runs before the assertions so that a failing assertion still leaves no file
		// behind.
		written.delete();
		if (!hadSdcard) {
			dir.delete();
			dir.getParentFile().delete();
		}
		// Four records give five lines because the quoted remarks hold a line break: 2026-12-16,
		// 2026-12-17, the 2026-12-18 record over two lines, then 2027-02-01. Each has 2.5 hours,
		// from 18:00 to 20:30.
		assertEquals(5, lines.size());
		assertEquals("2026-12-16,平时,上线,18:00-20:30,2.5,发布", lines.get(0));
		assertEquals("2026-12-17,平时,值班,18:00-20:30,2.5,", lines.get(1));
		// The quoted record is split in two by readAllLines, so the two lines are joined again to
		// compare it whole.
		assertEquals("2026-12-18,平时,\"上线,复查\",18:00-20:30,2.5,\"发布\n回滚\"",
				lines.get(2) + "\n" + lines.get(3));
	}

	@Test
	public void exportNeedsMountedStorageWithRoom() {
		ListInfoActivity list = openList();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		// With the storage removed, the export stops with a toast before any free space is
		// checked.
		TestApp.menu(list, 1);
		assertEquals("存储卡未挂载或不可写。", ShadowToast.getTextOfLatestToast());

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100, 100, 100);
		TestApp.menu(list, 1);
		assertEquals("存储卡空间不足。", ShadowToast.getTextOfLatestToast());
	}
}
