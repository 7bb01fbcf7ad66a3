package com.talmevio.overtimelog.activity;

import android.content.DialogInterface;
import android.widget.Toast;

import com.talmevio.overtimelog.R;

class ListInfoDeleteListener implements DialogInterface.OnClickListener {
	final ListInfoActivity activity;
	
	ListInfoDeleteListener(ListInfoActivity act) {
		activity = act;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Only a 0 from deleteById refreshes the list. Any other result shows a toast and leaves
		// the list unchanged.
		if (this.activity.recordDao.deleteById(this.activity.selectedRecord.getLogId()) == 0) {
			this.activity.loadRecords();
			Toast.makeText(this.activity, 
					R.string.message_common_del_success, 
					Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(this.activity, 
					R.string.message_common_del_fail, 
					Toast.LENGTH_LONG).show();
		}
	}
}
