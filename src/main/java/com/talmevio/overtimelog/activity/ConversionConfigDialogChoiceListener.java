/*
 * Holds a ConversionConfigActivity for a dialog click. onClick ignores the dialog and the chosen
 * index and changes no state.
 */
package com.talmevio.overtimelog.activity;

import android.content.DialogInterface;

class ConversionConfigDialogChoiceListener implements 
		DialogInterface.OnClickListener {
	final ConversionConfigActivity activity;
	
	ConversionConfigDialogChoiceListener(ConversionConfigActivity act) {
		activity = act;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}

}
