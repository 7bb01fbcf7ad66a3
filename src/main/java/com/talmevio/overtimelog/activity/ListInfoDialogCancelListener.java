/*
 * Dialog click handler holding a ListInfoActivity; its onClick is empty and ignores the dialog and
 * button index.
 */
package com.talmevio.overtimelog.activity;

import android.content.DialogInterface;

class ListInfoDialogCancelListener implements DialogInterface.OnClickListener {
	final ListInfoActivity activity;
	
	ListInfoDialogCancelListener(ListInfoActivity act) {
		activity = act;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}
}
