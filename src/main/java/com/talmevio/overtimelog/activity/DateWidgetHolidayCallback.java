package com.talmevio.overtimelog.activity;

/**
 * Confirm stores the day as a holiday and cancel removes it, through the widget's HolidayDao.
 */
class DateWidgetHolidayCallback implements DateWidgetDateCallback {
	final DateWidget widget;

	DateWidgetHolidayCallback(DateWidget w) {
		widget = w;
	}

	@Override
	public void onConfirm(String date) {
		widget.holidayStore.addHoliday(date);
	}

	@Override
	public void onClear(String date) {
		widget.holidayStore.deleteHoliday(date);
	}
}
