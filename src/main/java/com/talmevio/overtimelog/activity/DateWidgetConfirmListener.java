package com.talmevio.overtimelog.activity;

import android.view.View;

import com.talmevio.overtimelog.common.CommonUtils;

class DateWidgetConfirmListener implements View.OnClickListener {
	final DateWidget widget;
	
	DateWidgetConfirmListener(DateWidget w) {
		widget = w;
	}
	@Override
	public void onClick(View v) {
		// The selected day as yyyy-MM-dd, the form that OvertimeLogDao.saveLogs looks holidays
		// up in.
		String dateSelect = CommonUtils.formatDate(this.widget.selectedCalendar.getTime(), "yyyy-MM-dd");
        // The callback gets the string before the calendar is redrawn.
        this.widget.dateCallback.onConfirm(dateSelect);
        this.widget.refreshDayCells();
	}
}
