package com.talmevio.overtimelog.activity;

import android.view.View;

class DateWidgetClearListener implements View.OnClickListener {
	final DateWidget widget;
	
	DateWidgetClearListener(DateWidget w) {
		widget = w;
	}
	
	@Override
	public void onClick(View v) {
		// Same string as the confirm button, but passed to onClear, and then the calendar is
		// redrawn.
		StringBuilder dateSelect = new StringBuilder();
        dateSelect.append(this.widget.year)
        	.append("-")
        	.append(this.widget.month + 1)
        	.append("-")
        	.append(this.widget.day);
        this.widget.dateCallback.onClear(dateSelect.toString());
        this.widget.refreshDayCells();
	}
}
