/*
 * Callback type that receives the DateWidgetDayCell just selected; DateWidgetCellSelectListener
 * implements it.
 */
package com.talmevio.overtimelog.activity;

public interface DateWidgetCellListener {
	public void onCellSelected(DateWidgetDayCell cell);
}
