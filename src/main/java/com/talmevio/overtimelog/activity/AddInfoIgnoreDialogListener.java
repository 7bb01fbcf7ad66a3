/*
 * Holds the add-info activity and does nothing when a button of the dialog it is attached to is
 * clicked.
 */
package com.talmevio.overtimelog.activity;

import android.content.DialogInterface;

/**
 * 关闭提示框监听器
 *
 */
class AddInfoIgnoreDialogListener implements DialogInterface.OnClickListener {
	
	final AddInfoActivity activity;
	
	AddInfoIgnoreDialogListener(AddInfoActivity activity) {
		this.activity = activity;	
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}
}
