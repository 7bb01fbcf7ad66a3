/*
 * When isDateRangeValid passes, sends the list type, dates, reason and remarks as extras to
 * "overtimelog_activity_search_result" and finishes the search screen. Otherwise it shows the
 * activity's dialog with id 2 and the screen stays open.
 */
package com.talmevio.overtimelog.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * 查询记录监听器
 *
 */
class SearchSubmitClickListener implements View.OnClickListener {

	final SearchActivity activity;
	
	SearchSubmitClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.isDateRangeValid()) {
			Bundle bundle = new Bundle();
			bundle.putString("list_type", activity.listType);
			bundle.putString("start_date", activity.startDate);
			bundle.putString("end_date", activity.endDate);
			bundle.putString("reason", activity.reason);
			bundle.putString("remarks", activity.remarks);
			
			Intent intent = new Intent("overtimelog_activity_search_result");
			intent.putExtras(bundle);
			activity.startActivity(intent);
			
			// Because finish is called after startActivity, the search form is not kept underneath
			// the results screen.
			activity.finish();
		} else {
			activity.showDialog(2);
		}
	}
}
