/*
 * Stores the chosen date as the add-info activity's start date, keeps the end date equal to it for
 * one otType, then refreshes the list.
 */
package com.talmevio.overtimelog.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/**
 * 加班开始日期改变监听器
 *
 */
class AddInfoStartDateSetListener implements DatePickerDialog.OnDateSetListener {
	
	final AddInfoActivity activity;
	
	AddInfoStartDateSetListener(AddInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onDateSet(DatePicker datePicker, int year, int monthOfYear,
			int dayOfMonth) {
		// The month is zero-based and gets 1 added, then month and day are zero-padded:
		// monthOfYear 10 and dayOfMonth 9 give "11" and "09".
		activity.startDate = year + "-" + ((monthOfYear + 1) < 10 ? ("0" + (monthOfYear + 1)) : (monthOfYear + 1)) + "-" + (dayOfMonth < 10 ? ("0" + dayOfMonth) : dayOfMonth);
		// With otType "M", endDate is overwritten with the new start date, so both hold the same
		// value.
		if ("M".equals(activity.otType)) {
			activity.endDate = activity.startDate;
		}
		
		activity.refreshList();
	}
}
