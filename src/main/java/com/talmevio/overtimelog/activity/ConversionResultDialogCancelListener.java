/*
 * Dialog click handler holding a ConversionResultActivity; onClick is empty, so any button index
 * leaves all state untouched.
 */
package com.talmevio.overtimelog.activity;

import android.content.DialogInterface;

class ConversionResultDialogCancelListener implements 
		DialogInterface.OnClickListener {
	final ConversionResultActivity activity;
	
	ConversionResultDialogCancelListener(ConversionResultActivity act) {
		activity = act;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {

	}

}
