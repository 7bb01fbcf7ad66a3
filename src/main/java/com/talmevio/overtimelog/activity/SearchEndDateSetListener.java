/*
 * Stores the chosen date as the search screen's end date, then calls refreshSummary so the shown
 * summary matches it.
 */
package com.talmevio.overtimelog.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/**
 * 查询结束日期改变监听器
 *
 */
class SearchEndDateSetListener implements DatePickerDialog.OnDateSetListener  {

	final SearchActivity activity;
	
	SearchEndDateSetListener(SearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onDateSet(DatePicker datePicker, int year, int monthOfYear,
			int dayOfMonth) {
		// The month gets 1 added because the picker counts from zero, and both parts are padded:
		// monthOfYear 11 and dayOfMonth 3 give "12" and "03".
		activity.endDate = year + "-" + ((monthOfYear + 1) < 10 ? ("0" + (monthOfYear + 1)) : (monthOfYear + 1)) + "-" + (dayOfMonth < 10 ? ("0" + dayOfMonth) : dayOfMonth);
		
		activity.refreshSummary();
	}
}
