package com.talmevio.overtimelog.activity;

import android.content.Intent;
import android.view.View;

/**
 * OK button of the remarks screen. It returns the typed remarks as "result" with result code -2,
 * the code the add, update and search screens read as the remarks, and closes the screen.
 */
class RemarksSaveListener implements View.OnClickListener {
	final RemarksActivity activity;

	RemarksSaveListener(RemarksActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("result", activity.remarksInput.getText().toString());
		activity.setResult(-2, intent);
		activity.finish();
	}
}
