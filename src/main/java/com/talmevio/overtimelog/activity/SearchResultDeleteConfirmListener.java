/*
 * When the delete confirmation is accepted, deletes the selected record by its log id through
 * recordDao. A return code of 0 reloads the results and shows a success toast, and any other code
 * shows a failure toast.
 */
package com.talmevio.overtimelog.activity;

import android.content.DialogInterface;
import android.widget.Toast;

import com.talmevio.overtimelog.R;

/**
 * 删除确认监听器
 *
 */
class SearchResultDeleteConfirmListener implements DialogInterface.OnClickListener {

	final SearchResultActivity activity;
	
	SearchResultDeleteConfirmListener(SearchResultActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The id comes from selectedRecord, which the long-click listener sets before the dialog
		// opens.
		int code = activity.recordDao.deleteById(activity.selectedRecord.getLogId());
		
		// Only 0 counts as success. On any other code the list is not reloaded, so the rows shown
		// stay as they were.
		if (code == 0) {
			activity.loadResults();
			Toast.makeText(activity, R.string.message_common_del_success, Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(activity, R.string.message_common_del_fail, Toast.LENGTH_LONG).show();
		}
	}
}
