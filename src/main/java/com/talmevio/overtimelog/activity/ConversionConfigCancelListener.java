/*
 * Click listener for the cancel button in the conversion settings dialog. It keeps the settings
 * activity it was built with, and its click handler takes no further action.
 */
package com.talmevio.overtimelog.activity;

import android.content.DialogInterface;

/**
 * 调休设置中cancel按钮的listener
 */
class ConversionConfigCancelListener implements DialogInterface.OnClickListener {
	final ConversionConfigActivity activity;

	ConversionConfigCancelListener(ConversionConfigActivity activity) {
		this.activity = activity;
	}

	/**
	 * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface,
	 *      int)
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
