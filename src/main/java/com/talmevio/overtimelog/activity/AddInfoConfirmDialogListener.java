/*
 * When a dialog button is clicked, shows an indeterminate loading dialog on the add-info activity
 * and starts an AddInfoSaveWorkerThread, so the save runs off the UI thread.
 */
package com.talmevio.overtimelog.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.talmevio.overtimelog.R;

/**
 * 继续保存按钮监听器
 *
 */
class AddInfoConfirmDialogListener implements DialogInterface.OnClickListener {
	
	final AddInfoActivity activity;
	
	AddInfoConfirmDialogListener(AddInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.progressDialog = ProgressDialog.show(activity, activity.getString(R.string.common_loading_title), activity.getString(R.string.common_loading_content), true);
		// The worker thread reaches the activity through this listener's activity field, which is
		// why the listener itself is passed.
		AddInfoSaveWorkerThread saveWorkerThread = new AddInfoSaveWorkerThread(this);
		saveWorkerThread.start();
	}
}
