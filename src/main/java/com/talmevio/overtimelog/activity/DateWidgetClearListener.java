/*
 * Clear button for a DateWidget. It formats selectedCalendar as yyyy-MM-dd, passes that text to
 * dateCallback.onClear, and then refreshes the day cells.
 */
package com.talmevio.overtimelog.activity;

import android.view.View;

import com.talmevio.overtimelog.common.CommonUtils;

class DateWidgetClearListener implements View.OnClickListener {
	final DateWidget widget;
	
	DateWidgetClearListener(DateWidget w) {
		widget = w;
	}
	
	@Override
	public void onClick(View v) {
		String dateSelect = CommonUtils.formatDate(this.widget.selectedCalendar.getTime(), "yyyy-MM-dd");
        this.widget.dateCallback.onClear(dateSelect);
        this.widget.refreshDayCells();
	}
}
