/*
 * Runs the activity's validateAndSave on a background thread, reaching the activity through the
 * click listener that started it.
 */
package com.talmevio.overtimelog.activity;

/**
 * 加班记录保存线程
 *
 */
class AddInfoSaveThread extends Thread {
	
	final AddInfoSaveClickListener listener;
	
	AddInfoSaveThread(AddInfoSaveClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.activity.validateAndSave();
	}
}
