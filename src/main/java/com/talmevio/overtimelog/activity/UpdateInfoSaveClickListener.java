/*
 * Saves edits to an existing overtime record. After isTimeRangeValid passes, it builds an
 * OtLogInfo from the activity's current field values and saves it through recordDao.saveLog
 * directly on the UI thread. It then shows dialog id 4 when the code is 0 and dialog id 5
 * otherwise. If the range check fails, nothing is saved and no dialog is shown.
 */
package com.talmevio.overtimelog.activity;

import android.view.View;

import com.talmevio.overtimelog.model.OtLogInfo;

/**
 * 修改保存按钮监听器
 *
 */
class UpdateInfoSaveClickListener implements View.OnClickListener {

	final UpdateInfoActivity activity;
	
	UpdateInfoSaveClickListener(UpdateInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.isTimeRangeValid()) {
			OtLogInfo info = new OtLogInfo();
			// logId is carried over from the existing record; saveLog finds the record by its date.
			info.setLogId(activity.recordId);
			info.setAddType(activity.addType);
			info.setStartTime(activity.startTime);
			info.setEndTime(activity.endTime);
			info.setOtDate(activity.otDate);
			info.setOtType(activity.otType);
			info.setReason(activity.reason);
			info.setRemarks(activity.remarks);
			
			int code = activity.recordDao.saveLog(info);
			if (code == 0) {
				activity.showDialog(4);
			} else {
				activity.showDialog(5);
			}
		}
	}
}
