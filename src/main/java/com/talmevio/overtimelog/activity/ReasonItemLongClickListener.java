/*
 * On a long press, stores the pressed item's toString text as ReasonActivity.selectedReason and
 * opens dialog 0. ReasonDeleteDialogListener passes that text to deleteReason.
 */
package com.talmevio.overtimelog.activity;

import android.view.View;
import android.widget.AdapterView;

class ReasonItemLongClickListener implements
		AdapterView.OnItemLongClickListener {
	final ReasonActivity activity;

	ReasonItemLongClickListener(ReasonActivity act) {
		activity = act;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> adapterView, View view,
			int position, long id) {
		this.activity.selectedReason = adapterView.getItemAtPosition(position).toString();
		this.activity.showDialog(0);
		return true;
	}

}
