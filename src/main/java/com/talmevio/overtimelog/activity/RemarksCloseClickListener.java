/*
 * Closes the remarks config screen when its view is clicked, by finishing the activity it was
 * given.
 */
package com.talmevio.overtimelog.activity;

import android.view.View;

/**
 * 常用备注配置界面关闭按钮监听器
 *
 */
class RemarksCloseClickListener implements View.OnClickListener {

	final RemarksActivity activity;
	
	RemarksCloseClickListener(RemarksActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();	
	}
}
