/*
 * After a dialog button click, finishes the add-info screen only when otType equals "A". Any other
 * value, including null, leaves the screen open.
 */
package com.talmevio.overtimelog.activity;

import android.content.DialogInterface;

/**
 * 保存完毕提示框按钮监听器，类型为 "A" 时关闭录入界面
 *
 */
class AddInfoFinishDialogListener implements DialogInterface.OnClickListener {
	
	final AddInfoActivity activity;
	
	AddInfoFinishDialogListener(AddInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if ("A".equals(activity.otType)) {
			activity.finish();
		}
	}
}
