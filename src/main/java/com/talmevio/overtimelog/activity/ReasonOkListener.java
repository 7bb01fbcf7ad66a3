package com.talmevio.overtimelog.activity;

import android.content.Intent;
import android.view.View;

/**
 * OK button of the reason screen. It returns the input's text as "result" with result code -1,
 * the code the add, update and search screens read as the reason, and closes the screen.
 */
class ReasonOkListener implements View.OnClickListener {
	final ReasonActivity activity;

	ReasonOkListener(ReasonActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("result", activity.reasonInput.getText().toString());
		activity.setResult(-1, intent);
		activity.finish();
	}
}
