/*
 * On a long press, remembers the pressed row's OtLogInfo as the activity's selectedRecord and
 * shows the activity's dialog with id 0.
 */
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
	public boolean onItemLongClick(AdapterView adapterView, View view, int position,
			long id) {
		
		// Stored before the dialog opens, because the delete confirm handler reads selectedRecord.
		activity.selectedRecord = (OtLogInfo) adapterView.getItemAtPosition(position);
		activity.showDialog(0);
		
		// Returning true marks the long press as handled, so the list does not also deliver an
		// ordinary item click for it.
		return true;
	}
}
