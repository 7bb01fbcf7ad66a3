package com.talmevio.overtimelog.activity;

import android.view.View;
import android.widget.AdapterView;

import com.talmevio.overtimelog.model.OtLogInfo;

/**
 * 查询主结果列表项长按监听器
 *
 */
class SearchResultItemLongClickListener implements AdapterView.OnItemLongClickListener {

	final SearchResultActivity activity;
	
	SearchResultItemLongClickListener(SearchResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView arg0, View arg1, int arg2,
			long arg3) {
		
		// Stored before the dialog opens, because the delete confirm handler reads selectedRecord.
		activity.selectedRecord = (OtLogInfo) arg0.getItemAtPosition(arg2);
		activity.showDialog(0);
		
		// Returning true consumes the long press, so no normal item click follows.
		return true;
	}
}
