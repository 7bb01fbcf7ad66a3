package com.talmevio.overtimelog.activity;

import android.content.DialogInterface;
import android.widget.Toast;

class ListInfoDeleteListener implements DialogInterface.OnClickListener {
	final ListInfoActivity activity;
	
	ListInfoDeleteListener(ListInfoActivity act) {
		activity = act;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Only a 0 from deleteById refreshes the list. Any other result shows a toast and leaves
		// the list unchanged.
		if (this.activity.recordDao.deleteById(this.activity.repository.getLogId()) == 0) {
			this.activity.loadRecords();
			Toast.makeText(this.activity, 
					2131034225, 
					Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(this.activity, 
					2131034224, 
					Toast.LENGTH_LONG).show();
		}
	}
}
