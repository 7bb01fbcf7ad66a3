/*
 * Opens the conversion settings from main-menu item 4 and the conversion from TestApp.convert, and
 * checks both against ConfigDao, which holds one rate row per OT type: N, W and H. The settings
 * tests type into the EditText fields of the three tabs, save, and then read back the toast, the
 * last dialog and the stored rates. setRates writes a row's rates straight into ConfigDao instead.
 * The FrameworkTabs shadows let findViewById reach the fields on every tab.
 */
package com.talmevio.overtimelog.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.widget.EditText;

import com.talmevio.overtimelog.R;
import com.talmevio.overtimelog.common.CommonUtils;
import com.talmevio.overtimelog.dao.ConfigDao;
import com.talmevio.overtimelog.model.OtConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Conversion settings, and the conversion of records into pay and time off. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { FrameworkTabs.Activity.class, FrameworkTabs.Host.class, FrameworkTabs.Spec.class })
public class ConversionTest {
	private final ConfigDao configs = new ConfigDao();

	private ConversionConfigActivity openSettings() {
		MainActivity main = TestApp.start();
		TestApp.menu(main, 4);
		return TestApp.next(main);
	}

	private static EditText field(ConversionConfigActivity settings, int id) {
		return (EditText) settings.findViewById(id);
	}

	/** Shows each tab once, as a user looking through them, which fills its fields. */
	private static void showAllTabs(ConversionConfigActivity settings) {
		settings.getTabHost().setCurrentTab(1);
		settings.getTabHost().setCurrentTab(2);
		TestApp.idle();
	}

	// Keyed by config_ot_type, the update replaces the four hourly figures of that type's row.
	private static void setRates(String type, int income, int rest, int bothIncome, int bothRest) {
		ContentValues values = new ContentValues();
		values.put("config_ot_type", type);
		values.put("income_per_hour", income);
		values.put("rest_per_hour", rest);
		values.put("both_income_per_hour", bothIncome);
		values.put("both_rest_per_hour", bothRest);
		new ConfigDao().update(values);
	}

	@Test
	public void settingsShowAndSaveTheRatesOfEachTab() {
		ConversionConfigActivity settings = openSettings();
		assertEquals("0", field(settings, R.id.conversion_normal_rate).getText().toString());
		showAllTabs(settings);
		// This holiday-tab field reads 0 only after showAllTabs has run.
		assertEquals("0", field(settings, R.id.conversion_holiday_hours_from).getText().toString());
		field(settings, R.id.conversion_normal_rate).setText("100");
		field(settings, R.id.conversion_weekend_hour).setText("2");
		// The ids do not follow the rows they save to: conversion_normal_hours_step ends up in H's
		// both income and conversion_holiday_hours_from in H's both rest, as the asserts below
		// show.
		field(settings, R.id.conversion_normal_hours_step).setText("5");
		field(settings, R.id.conversion_holiday_hours_from).setText("3");
		TestApp.click(settings, R.id.config_save_button);

		assertEquals("折算设置已保存。", ShadowToast.getTextOfLatestToast());
		assertEquals(100, configs.findByType("N").getIncomePerHour());
		assertEquals(2, configs.findByType("W").getRestPerHour());
		assertEquals(5, configs.findByType("H").getBothIncomePerHour());
		assertEquals(3, configs.findByType("H").getBothRestPerHour());
	}

	@Test
	public void anInvalidFigureOpensItsOwnErrorAndSavesNothing() {
		ConversionConfigActivity settings = openSettings();
		showAllTabs(settings);
		field(settings, R.id.conversion_normal_rate).setText("20");
		// Each of these fails the same check with dialog -11: letters, a leading dot, a leading
		// zero and six decimals.
		for (String invalid : new String[] { "abc", ".5", "05", "1.123456" }) {
			field(settings, R.id.conversion_normal_hours_step).setText(invalid);
			TestApp.click(settings, R.id.config_save_button);
			assertEquals(Integer.valueOf(-11), shadowOf((Activity) settings).getLastShownDialogId());
		}
		assertEquals("节假日加班（工资加调休）每小时工资的格式不正确。",
				shadowOf((AlertDialog) TestApp.shownDialog(settings)).getMessage().toString());
		// 0 passes for that field, and the failure moves to -1 in H's both rest. N's income stays
		// 0, so a single bad figure keeps even the valid 20 from being saved.
		field(settings, R.id.conversion_normal_hours_step).setText("0");
		field(settings, R.id.conversion_holiday_hours_from).setText("-1");
		TestApp.click(settings, R.id.config_save_button);
		assertEquals("节假日加班（工资加调休）每小时调休的格式不正确。",
				shadowOf((AlertDialog) TestApp.shownDialog(settings)).getMessage().toString());
		assertEquals(0, configs.findByType("N").getIncomePerHour());

		// 12.25 is accepted, so the save goes through.
		field(settings, R.id.conversion_holiday_hours_from).setText("12.25");
		TestApp.click(settings, R.id.config_save_button);
		assertEquals("折算设置已保存。", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void anEmptyFigureKeepsTheStoredOne() {
		TestApp.start();
		setRates("N", 20, 1, 2, 3);
		ConversionConfigActivity settings = openSettings();
		// An empty field is not an error: the stored 20 is written back into it and kept in the
		// row.
		field(settings, R.id.conversion_normal_rate).setText("");
		TestApp.click(settings, R.id.config_save_button);
		assertEquals("20", field(settings, R.id.conversion_normal_rate).getText().toString());
		OtConfig normal = configs.findByType("N");
		assertEquals(20, normal.getIncomePerHour());
		assertEquals(1, normal.getRestPerHour());
	}

	@Test
	public void conversionListsEachRecordsPayAndTimeOffByItsTypesRates() {
		MainActivity main = TestApp.start();
		setRates("N", 20, 1, 10, 2);
		setRates("W", 30, 3, 15, 4);
		setRates("H", 40, 5, 20, 6);
		// The dates are a Wednesday (N), a Saturday (W), 1 January (H) and 1 February, which lies
		// after the range's end, so three rows. Each record runs 18:00 to 20:30, 2.5 hours.
		TestApp.store("M", "上线", "", "2026-12-16", "2026-12-19", "2027-01-01", "2027-02-01");
		ConversionResultActivity result = TestApp.next(TestApp.convert(main, "2026-12-01", "2027-01-01"));

		assertEquals(3, result.getListView().getCount());
		// Each figure is the type's rate times 2.5 hours. For the W row: 30 × 2.5 = 75.0, 3 × 2.5
		// = 7.5, 15 × 2.5 = 37.5 and 4 × 2.5 = 10.0.
		String[][] amounts = { { "50.0", "2.5", "25.0", "5.0" }, { "75.0", "7.5", "37.5", "10.0" },
				{ "100.0", "12.5", "50.0", "15.0" } };
		int[] ids = { R.id.ot_income, R.id.ot_rest, R.id.ot_both_income, R.id.ot_both_rest };
		for (int r = 0; r < amounts.length; r++) {
			for (int i = 0; i < ids.length; i++) {
				assertEquals(amounts[r][i], TestApp.rowText(result, r, ids[i]));
			}
		}

		// A long press followed by confirming removes the row from the result list, leaving 2.
		TestApp.longClickRow(result, 0);
		TestApp.yes(TestApp.shownDialog(result));
		assertEquals(2, result.getListView().getCount());
	}

	@Test
	public void conversionRefusesAnEndBeforeTheStart() {
		ConversionActivity conversion = TestApp.convert(TestApp.start(), "2026-12-10", "2026-12-09");
		assertEquals("范围错误", TestApp.title(TestApp.shownDialog(conversion)));
	}

	@Test
	public void hoursAreTruncatedToHundredths() {
		// 80 minutes is 1.333… hours, shown as 1.33. A reversed range gives a negative value, and
		// a whole number keeps one decimal, as in -1.0.
		assertEquals("1.33", CommonUtils.calculateHours("08:00", "09:20"));
		assertEquals("-1.0", CommonUtils.calculateHours("09:00", "08:00"));
	}
}
