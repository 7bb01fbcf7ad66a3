/*
 * Handles a long press on a conversion result row. The row's OtLogInfo becomes the activity's
 * selectedRecord, and dialog 0 is shown.
 */
package com.talmevio.overtimelog.activity;

import android.view.View;
import android.widget.AdapterView;

import com.talmevio.overtimelog.model.OtLogInfo;

class ConversionResultItemLongClickListener implements
		AdapterView.OnItemLongClickListener {

	final ConversionResultActivity activity;

	ConversionResultItemLongClickListener(ConversionResultActivity act) {
		activity = act;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> adapterView, View view,
			int position, long id) {
		// selectedRecord must be set before dialog 0 opens, because ConversionResultDeleteListener
		// reads it.
		this.activity.selectedRecord = (OtLogInfo) adapterView.getItemAtPosition(position);
		this.activity.showDialog(0);
		// Returning true tells the list that the long press was handled.
		return true;
	}
}
