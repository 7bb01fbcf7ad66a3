/*
 * Opens the update-info screen for the tapped row. It takes that row's OtLogInfo from the adapter
 * and passes it as extra "ot_model" with action "overtimelog_activity_update_info".
 */
package com.talmevio.overtimelog.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talmevio.overtimelog.model.OtLogInfo;

/**
 * 查询结果列表项点击监听器
 *
 */
class SearchResultItemClickListener implements AdapterView.OnItemClickListener {

	final SearchResultActivity activity;
	
	SearchResultItemClickListener(SearchResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView adapterView, View view, int position, long id) {
		
		// The cast expects every adapter item to be an OtLogInfo. For putExtra to accept it,
		// OtLogInfo must be Serializable or Parcelable.
		OtLogInfo info = (OtLogInfo) adapterView.getItemAtPosition(position);
		
		Intent intent = new Intent("overtimelog_activity_update_info");
		intent.putExtra("ot_model", info);
		activity.startActivity(intent);
	}
}
