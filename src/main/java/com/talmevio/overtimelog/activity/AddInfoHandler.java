package com.talmevio.overtimelog.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 添加加班记录handler类
 */
class AddInfoHandler extends Handler {

	/**
	 * The activity whose progress dialog and dialogs this handler drives.
	 */
	final AddInfoActivity activity;

	AddInfoHandler(AddInfoActivity activity) {
		this.activity = activity;
	}

	/**
	 * @see android.os.Handler#handleMessage(android.os.Message)
	 */
	@Override
	public void handleMessage(Message msg) {

		// Every message dismisses the progress dialog. The four save outcomes then also show the
		// activity dialog with the same id.
		switch (msg.what) {
		case AddInfoActivity.WHAT_SAVE:
			activity.progressDialog.dismiss();
			activity.showDialog(AddInfoActivity.WHAT_SAVE);
			break;
		case AddInfoActivity.WHAT_SAVE_ERROR:
			activity.progressDialog.dismiss();
			activity.showDialog(AddInfoActivity.WHAT_SAVE_ERROR);
			break;
		case AddInfoActivity.WHAT_SAVE_IGNORE:
			activity.progressDialog.dismiss();
			activity.showDialog(AddInfoActivity.WHAT_SAVE_IGNORE);
			break;
		case AddInfoActivity.WHAT_SAVE_ENFORCE:
			activity.progressDialog.dismiss();
			activity.showDialog(AddInfoActivity.WHAT_SAVE_ENFORCE);
			break;
		default:
			activity.progressDialog.dismiss();
			break;
		}
	}
}
