/*
 * Fills the conversion config screen's text fields from the normal, weekend and holiday config
 * objects whenever the selected tab changes, choosing the fields by tab id. "conversion_2money"
 * shows income per hour for the three configs, "conversion_2resh" shows rest per hour, and
 * "conversion_2both" shows the both-income and both-rest values. A tab id matching none of these
 * leaves every field as it was.
 */
package com.talmevio.overtimelog.activity;

import android.widget.TabHost;

/**
 * 加班折算配置界面标签切换监听器
 *
 */
class ConversionConfigTabChangeListener implements TabHost.OnTabChangeListener {

	final ConversionConfigActivity activity;
	
	ConversionConfigTabChangeListener(ConversionConfigActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onTabChanged(String tabId) {
		// Each time a tab is shown, its fields are refilled from normalConfig, weekendConfig and
		// holidayConfig. This overwrites any text typed there earlier.
		if ("conversion_2money".equals(tabId)) {
			// String.valueOf turns each getter's value into the text shown, so the field shows
			// whatever the config object holds at the moment of the switch.
			activity.normalIncomePerHourText.setText(String.valueOf(activity.normalConfig.getIncomePerHour()));
			activity.weekendIncomePerHourText.setText(String.valueOf(activity.weekendConfig.getIncomePerHour()));
			activity.holidayIncomePerHourText.setText(String.valueOf(activity.holidayConfig.getIncomePerHour()));
		} else if ("conversion_2resh".equals(tabId)) {
			activity.normalRestPerHourText.setText(String.valueOf(activity.normalConfig.getRestPerHour()));
			activity.weekendRestPerHourText.setText(String.valueOf(activity.weekendConfig.getRestPerHour()));
			activity.holidayRestPerHourText.setText(String.valueOf(activity.holidayConfig.getRestPerHour()));
		} else if ("conversion_2both".equals(tabId)) {
			// This tab fills six fields, two per config, so it reads both getBothIncomePerHour and
			// getBothRestPerHour for normal, weekend and holiday.
			activity.normalBothIncomePerHourText.setText(String.valueOf(activity.normalConfig.getBothIncomePerHour()));
			activity.weekendBothIncomePerHourText.setText(String.valueOf(activity.weekendConfig.getBothIncomePerHour()));
			activity.holidayBothIncomePerHourText.setText(String.valueOf(activity.holidayConfig.getBothIncomePerHour()));
			activity.normalBothRestPerHourText.setText(String.valueOf(activity.normalConfig.getBothRestPerHour()));
			activity.weekendBothRestPerHourText.setText(String.valueOf(activity.weekendConfig.getBothRestPerHour()));
			activity.holidayBothRestPerHourText.setText(String.valueOf(activity.holidayConfig.getBothRestPerHour()));
		}
	}
}
