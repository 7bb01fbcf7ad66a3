/*
 * Holds the search activity and takes no action of its own when a button of the dialog it is
 * attached to is clicked.
 */
package com.talmevio.overtimelog.activity;

import android.content.DialogInterface;

/**
 * 查询操作对话框监听器
 *
 */
class SearchDialogClickListener implements DialogInterface.OnClickListener {
	
	final SearchActivity activity;
	
	SearchDialogClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}
}
