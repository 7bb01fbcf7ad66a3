/*
 * Closes the search screen when its view is clicked, by finishing the activity passed in at
 * construction.
 */
package com.talmevio.overtimelog.activity;

import android.view.View;

/**
 * 查询界面关闭按钮监听器
 *
 */
class SearchCloseClickListener implements View.OnClickListener {

	final SearchActivity activity;
	
	SearchCloseClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
