/*
 * Close button handler that finishes the OTTypeActivity it was given.
 */
package com.talmevio.overtimelog.activity;

import android.view.View;

class OTTypeCloseListener implements View.OnClickListener {
	final OTTypeActivity activity;
	
	OTTypeCloseListener(OTTypeActivity act) {
		activity = act;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
