/*
 * Handles a long press in the ListInfoActivity list. It stores the pressed row as selectedRecord
 * and opens dialog 0. The cast requires every adapter item to be an OtLogInfo.
 */
package com.talmevio.overtimelog.activity;

import android.view.View;
import android.widget.AdapterView;

import com.talmevio.overtimelog.model.OtLogInfo;

class ListInfoItemLongClickListener implements
		AdapterView.OnItemLongClickListener {
	final ListInfoActivity activity;

	ListInfoItemLongClickListener(ListInfoActivity act) {
		activity = act;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> adapterView, View view,
			int position, long id) {
		// ListInfoDeleteListener reads selectedRecord after dialog 0. Returning true consumes the
		// long press.
		this.activity.selectedRecord = (OtLogInfo) adapterView.getItemAtPosition(position);
		this.activity.showDialog(0);
		return true;
	}

}
