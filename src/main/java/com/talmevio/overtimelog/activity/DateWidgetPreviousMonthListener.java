/*
 * Keeps no state beyond the DateWidget given at construction, so each instance steps back the
 * month of that single widget only.
 */
package com.talmevio.overtimelog.activity;

import android.view.View;

/**
 * Previous-month button. It only delegates to widget.previousMonth.
 */
class DateWidgetPreviousMonthListener implements View.OnClickListener {
	final DateWidget widget;
	
	DateWidgetPreviousMonthListener(DateWidget w) {
		widget = w;
	}
	@Override
	public void onClick(View v) {
		this.widget.previousMonth();
	}
}
