/*
 * Closes the reason config screen when its view is clicked, by finishing the activity it was
 * given.
 */
package com.talmevio.overtimelog.activity;

import android.view.View;

/**
 * 加班原因配置界面关闭按钮监听器
 *
 */
class ReasonCloseClickListener implements View.OnClickListener {

	final ReasonActivity activity;
	
	ReasonCloseClickListener(ReasonActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
