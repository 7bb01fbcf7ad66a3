/*
 * Holds the conversion statistics activity and takes no action of its own when a button of its
 * dialog is clicked.
 */
package com.talmevio.overtimelog.activity;

import android.content.DialogInterface;

/**
 * 加班统计操作对话框监听器
 *
 */
class ConversionDialogClickListener implements DialogInterface.OnClickListener {
	
	final ConversionActivity activity;
	
	ConversionDialogClickListener(ConversionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}
}
