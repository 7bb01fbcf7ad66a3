package com.talmevio.overtimelog.activity;

import android.content.DialogInterface;
import android.widget.Toast;

import com.talmevio.overtimelog.R;

class ReasonDeleteDialogListener implements
		DialogInterface.OnClickListener {
	final ReasonActivity activity;
	
	ReasonDeleteDialogListener(ReasonActivity act) {
		activity = act;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// A 0 result means deleted: the list reloads, the new adapter is bound and the input box
		// is cleared. -3 opens dialog 1. Any other value shows a toast.
		int ret = this.activity.reasonDao.deleteReason(this.activity.selectedReason);
		if (ret == 0) {
			this.activity.loadReasons();
			this.activity.reasonList.setAdapter(this.activity.adapter);
			this.activity.reasonInput.setText("");
		} else if (ret == -3){
			// the reason is still in use
			this.activity.showDialog(1);
		} else {
			Toast.makeText(this.activity, 
					this.activity.getString(
							R.string.message_common_del_fail), 
							Toast.LENGTH_LONG).show();
		}
	}
}
