/*
 * Stores the time chosen in the picker as the update screen's start time, then refreshes its
 * summary.
 */
package com.talmevio.overtimelog.activity;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

/**
 * 加班开始时间改变监听器
 *
 */
class UpdateInfoStartTimeSetListener implements TimePickerDialog.OnTimeSetListener {

	final UpdateInfoActivity activity;
	
	UpdateInfoStartTimeSetListener(UpdateInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
		// Both parts are padded to two digits: hourOfDay 8 and minute 30 give "08:30".
		activity.startTime = (hourOfDay < 10 ? ("0" + hourOfDay) : hourOfDay) + ":" + (minute < 10 ? ("0" + minute) : minute);
		
		activity.refreshSummary();
	}
}
