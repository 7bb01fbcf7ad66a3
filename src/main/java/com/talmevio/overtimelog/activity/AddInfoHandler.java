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

		// Every message dismisses the progress dialog. Codes 6 to 9 then also show the activity
		// dialog with the same id.
		switch (msg.what) {
		case 6:
			activity.progressDialog.dismiss();
			activity.showDialog(6);
			break;
		case 7:
			activity.progressDialog.dismiss();
			activity.showDialog(7);
			break;
		case 8:
			activity.progressDialog.dismiss();
			activity.showDialog(8);
			break;
		case 9:
			activity.progressDialog.dismiss();
			activity.showDialog(9);
			break;
		default:
			activity.progressDialog.dismiss();
			break;
		}
	}
}
