/*
 * Holds the conversion config activity and takes no action of its own when a button of the dialog
 * it is attached to is clicked.
 */
package com.talmevio.overtimelog.activity;

import android.content.DialogInterface;

/**
 * 加班折算配置界面操作对话框监听器
 *
 */
class ConversionConfigInfoDialogListener implements DialogInterface.OnClickListener {
	
	final ConversionConfigActivity activity;
	
	ConversionConfigInfoDialogListener(ConversionConfigActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}
}
