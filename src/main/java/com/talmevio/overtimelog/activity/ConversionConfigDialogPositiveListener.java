/*
 * Holds a ConversionConfigActivity reference for a dialog button. onClick is empty and takes no
 * action for any button index.
 */
package com.talmevio.overtimelog.activity;

import android.content.DialogInterface;

class ConversionConfigDialogPositiveListener implements 
		DialogInterface.OnClickListener {
	final ConversionConfigActivity activity;
	
	ConversionConfigDialogPositiveListener(ConversionConfigActivity act) {
		activity = act;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}

}
