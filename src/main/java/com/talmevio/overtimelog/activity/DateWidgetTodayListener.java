package com.talmevio.overtimelog.activity;

import android.view.View;

/**
 * Today button. It only delegates to widget.goToToday.
 */
class DateWidgetTodayListener implements View.OnClickListener {
	
	final DateWidget widget;
	
	DateWidgetTodayListener(DateWidget w) {
		widget = w;
	}
	@Override
	public void onClick(View v) {
		widget.goToToday();
	}
	
}
