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
		// Each time a tab is shown, its fields are refilled from firstRate, secondRate and
		// thirdRate. This overwrites any text typed there earlier.
		if ("conversion_2money".equals(tabId)) {
			activity.moneyFirstText.setText(String.valueOf(activity.firstRate.getMoneyRate()));
			activity.moneySecondText.setText(String.valueOf(activity.secondRate.getMoneyRate()));
			activity.moneyThirdText.setText(String.valueOf(activity.thirdRate.getMoneyRate()));
		} else if ("conversion_2resh".equals(tabId)) {
			activity.reshFirstText.setText(String.valueOf(activity.firstRate.getReshRate()));
			activity.reshSecondText.setText(String.valueOf(activity.secondRate.getReshRate()));
			activity.reshThirdText.setText(String.valueOf(activity.thirdRate.getReshRate()));
		} else if ("conversion_2both".equals(tabId)) {
			activity.bothMoneyFirst.setText(String.valueOf(activity.firstRate.getBothMoneyRate()));
			activity.bothMoneySecond.setText(String.valueOf(activity.secondRate.getBothMoneyRate()));
			activity.bothMoneyThird.setText(String.valueOf(activity.thirdRate.getBothMoneyRate()));
			activity.bothReshFirst.setText(String.valueOf(activity.firstRate.getBothReshRate()));
			activity.bothReshSecond.setText(String.valueOf(activity.secondRate.getBothReshRate()));
			activity.bothReshThird.setText(String.valueOf(activity.thirdRate.getBothReshRate()));
		}
	}
}
