/*
 * Dialog click handler holding a ReasonActivity; onClick is empty, so any button press leaves the
 * activity unchanged.
 */
package com.talmevio.overtimelog.activity;

import android.content.DialogInterface;

class ReasonDialogCancelListener implements
		DialogInterface.OnClickListener {
	final ReasonActivity activity;
	
	ReasonDialogCancelListener(ReasonActivity act) {
		activity = act;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {

	}

}
