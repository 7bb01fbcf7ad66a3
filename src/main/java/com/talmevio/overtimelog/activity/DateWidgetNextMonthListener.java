package com.talmevio.overtimelog.activity;

import android.view.View;

/**
 * Next-month button. It only delegates to widget.nextMonth, which also sets the title to the
 * month that the grid shows.
 */
class DateWidgetNextMonthListener implements View.OnClickListener {
	final DateWidget widget;
	
	DateWidgetNextMonthListener(DateWidget w) {
		widget = w;
	}
	@Override
	public void onClick(View v) {
		this.widget.nextMonth();
	}
}
