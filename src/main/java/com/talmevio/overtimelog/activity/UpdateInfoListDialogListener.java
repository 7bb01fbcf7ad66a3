/*
 * On a dialog button click, opens the list screen through action "overtimelog_activity_list_info"
 * and forwards the "list_scope" extra this update screen was started with. If that extra is
 * missing, null is forwarded. The update screen itself is not finished here.
 */
package com.talmevio.overtimelog.activity;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * 成功修改后返回列表监听器
 *
 */
class UpdateInfoListDialogListener implements DialogInterface.OnClickListener {
	
	final UpdateInfoActivity activity;
	
	UpdateInfoListDialogListener(UpdateInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent("overtimelog_activity_list_info");
		intent.putExtra("list_scope", activity.getIntent().getStringExtra("list_scope"));
		activity.startActivity(intent);
	}
}
