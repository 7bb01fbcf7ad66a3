/*
 * Holds the update-info activity and takes no action of its own when a button of the dialog it is
 * attached to is clicked.
 */
package com.talmevio.overtimelog.activity;

import android.content.DialogInterface;

/**
 * 修改操作对话框监听器
 *
 */
class UpdateInfoDialogClickListener implements DialogInterface.OnClickListener {
	
	final UpdateInfoActivity activity;
	
	UpdateInfoDialogClickListener(UpdateInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}
}
