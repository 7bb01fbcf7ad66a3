/*
 * Holds the update-info activity and takes no action of its own when a button of the dialog it is
 * attached to is clicked.
 */
package com.talmevio.overtimelog.activity;

import android.content.DialogInterface;

/**
 * 取消修改监听器
 *
 */
class UpdateInfoCancelDialogListener implements DialogInterface.OnClickListener {
	
	final UpdateInfoActivity activity;
	
	UpdateInfoCancelDialogListener(UpdateInfoActivity activity) {
		this.activity = activity;	
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}
}
