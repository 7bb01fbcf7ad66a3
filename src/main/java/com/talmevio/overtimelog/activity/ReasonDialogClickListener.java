/*
 * Holds the reason config activity and takes no action of its own when a button of the dialog it
 * is attached to is clicked.
 */
package com.talmevio.overtimelog.activity;

import android.content.DialogInterface;

/**
 * 原因配置操作对话框监听器
 *
 */
class ReasonDialogClickListener implements DialogInterface.OnClickListener {
	
	final ReasonActivity activity;
	
	ReasonDialogClickListener(ReasonActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}
}
