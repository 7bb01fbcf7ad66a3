/*
 * Confirms deletion of ConversionResultActivity.selectedRecord, which
 * ConversionResultItemLongClickListener sets on a long press. It deletes that record's log id
 * through recordDao. It then reloads the records and shows the success toast, or shows the failure
 * toast.
 */
package com.talmevio.overtimelog.activity;

import android.content.DialogInterface;
import android.widget.Toast;

import com.talmevio.overtimelog.R;

class ConversionResultDeleteListener implements 
		DialogInterface.OnClickListener {
	final ConversionResultActivity activity;
	
	ConversionResultDeleteListener(ConversionResultActivity act) {
		activity = act;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Only a 0 from deleteById refreshes the list. Any other value shows the other toast.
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
