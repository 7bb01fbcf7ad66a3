/*
 * On a click, asks the activity's isValidRange first. Only when it passes does it show a loading
 * dialog and start AddInfoSaveThread, which runs validateAndSave off the UI thread.
 */
package com.talmevio.overtimelog.activity;

import android.app.ProgressDialog;
import android.view.View;

import com.talmevio.overtimelog.R;

/**
 * 保存按钮监听器
 *
 */
class AddInfoSaveClickListener implements View.OnClickListener {

	final AddInfoActivity activity;
	
	AddInfoSaveClickListener(AddInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.isValidRange()) {
			activity.progressDialog = ProgressDialog.show(activity, activity.getString(R.string.common_loading_title), activity.getString(R.string.common_loading_content), true);
			
			AddInfoSaveThread saveThread = new AddInfoSaveThread(this);
			saveThread.start();
		}
	}
}
