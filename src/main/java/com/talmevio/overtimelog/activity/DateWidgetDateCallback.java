package com.talmevio.overtimelog.activity;

/**
 * Receives the day that the date widget's confirm or cancel button was pressed on.
 */
public interface DateWidgetDateCallback {
	public void onConfirm(String date);

	public void onClear(String date);
}
