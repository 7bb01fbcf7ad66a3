package com.talmevio.overtimelog.activity;

/**
 * 加班记录保存（工作）线程
 *
 */
class AddInfoSaveWorkerThread extends Thread {

	final AddInfoConfirmDialogListener listener;
	
	AddInfoSaveWorkerThread(AddInfoConfirmDialogListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		// The result goes back through sendResultMessage: WHAT_SAVE when saveRecords returns 0,
		// WHAT_SAVE_ERROR otherwise.
		int result = listener.activity.saveRecords(listener.activity.dateList, listener.activity.validDates);
		
		if (result == 0) {
			listener.activity.sendResultMessage(AddInfoActivity.WHAT_SAVE);
		} else {
			listener.activity.sendResultMessage(AddInfoActivity.WHAT_SAVE_ERROR);
		}
	}
}
