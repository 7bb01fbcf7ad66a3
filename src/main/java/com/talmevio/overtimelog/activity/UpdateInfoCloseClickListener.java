/*
 * Closes the update-info screen when its view is clicked, by finishing the activity passed in at
 * construction.
 */
package com.talmevio.overtimelog.activity;

import android.view.View;

/**
 * 修改界面关闭按钮监听器
 *
 */
class UpdateInfoCloseClickListener implements View.OnClickListener {

	final UpdateInfoActivity activity;
	
	UpdateInfoCloseClickListener(UpdateInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
