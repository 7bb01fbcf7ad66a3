package com.talmevio.overtimelog.activity;

import android.view.View;

class DateWidgetConfirmListener implements View.OnClickListener {
	final DateWidget widget;
	
	DateWidgetConfirmListener(DateWidget w) {
		widget = w;
	}
	@Override
	public void onClick(View v) {
		// Year-month-day with no zero padding. selectedMonth is treated as zero-based, so 0 is
		// written as 1.
		StringBuilder dateSelect = new StringBuilder();
        dateSelect.append(this.widget.year)
        	.append("-")
        	.append(this.widget.month + 1)
        	.append("-")
        	.append(this.widget.day);
        // The callback gets the string before the calendar is redrawn.
        this.widget.dateCallback.onConfirm(dateSelect.toString());
        this.widget.refreshDayCells();
	}
}
