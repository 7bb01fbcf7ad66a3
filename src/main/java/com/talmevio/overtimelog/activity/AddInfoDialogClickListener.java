/*
 * Holds the add-info activity and takes no action of its own when a button of its dialog is
 * clicked.
 */
package com.talmevio.overtimelog.activity;

import android.content.DialogInterface;

/**
 * 录入操作对话框监听器
 *
 */
class AddInfoDialogClickListener implements DialogInterface.OnClickListener {
	
	final AddInfoActivity activity;
	
	AddInfoDialogClickListener(AddInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}
}
