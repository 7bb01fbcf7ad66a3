/*
 * Closes the conversion statistics screen when its view is clicked, by finishing the activity it
 * was given.
 */
package com.talmevio.overtimelog.activity;

import android.view.View;

/**
 * 加班统计界面关闭按钮监听器
 *
 */
class ConversionCloseClickListener implements View.OnClickListener {

	final ConversionActivity activity;
	
	ConversionCloseClickListener(ConversionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
