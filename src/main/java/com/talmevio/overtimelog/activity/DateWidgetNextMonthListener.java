package com.talmevio.overtimelog.activity;

import android.view.View;

import java.util.Calendar;

class DateWidgetNextMonthListener implements View.OnClickListener {
	final DateWidget widget;
	
	DateWidgetNextMonthListener(DateWidget w) {
		widget = w;
	}
	@Override
	public void onClick(View v) {
		this.widget.showNextMonth();
		// Rebuilds the title from year and month. Calendar.MONTH is zero-based, so +1 turns 0 into
		// 1.
		StringBuilder text = new StringBuilder();
		text.append(this.widget.currentMonth.get(Calendar.YEAR))
			.append(this.widget.getString(2131034217))
			.append(this.widget.currentMonth.get(Calendar.MONTH) + 1)
			.append(this.widget.getString(2131034218));
		this.widget.titleText.setText(text.toString());	
	}
}
