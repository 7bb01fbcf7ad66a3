/*
 * Handles a button click by finishing the ConversionConfigActivity it was given, which closes that
 * screen.
 */
package com.talmevio.overtimelog.activity;

import android.view.View;

class ConversionConfigCloseListener implements View.OnClickListener {
	
	final ConversionConfigActivity activity;
	
	ConversionConfigCloseListener(ConversionConfigActivity act) {
		activity = act;
	}
	@Override
	public void onClick(View v) {
		activity.finish();		
	}

}
