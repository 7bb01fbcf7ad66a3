/*
 * Closes the add-info screen when its view is clicked, by finishing the activity passed in at
 * construction.
 */
package com.talmevio.overtimelog.activity;

import android.view.View;

/**
 * 录入界面关闭按钮监听器
 *
 */
class AddInfoCloseClickListener implements View.OnClickListener {

	final AddInfoActivity activity;
	
	AddInfoCloseClickListener(AddInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
