package com.talmevio.overtimelog.activity;

import android.content.Intent;
import android.view.View;

/**
 * OK button of the type screen. It returns the checked type (N, W or H) as "result" with result
 * code -3, the code UpdateInfoActivity reads as the OT type, and closes the screen.
 */
class TypeOkListener implements View.OnClickListener {
	final OTTypeActivity activity;

	TypeOkListener(OTTypeActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("result", activity.otType);
		activity.setResult(-3, intent);
		activity.finish();
	}
}
