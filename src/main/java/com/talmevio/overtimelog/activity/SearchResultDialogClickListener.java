/*
 * Holds the search result activity and takes no action of its own when a button of the dialog it
 * is attached to is clicked.
 */
package com.talmevio.overtimelog.activity;

import android.content.DialogInterface;

/**
 * 查询结果操作对话框监听器
 *
 */
class SearchResultDialogClickListener implements DialogInterface.OnClickListener {
	
	final SearchResultActivity activity;
	
	SearchResultDialogClickListener(SearchResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}
}
