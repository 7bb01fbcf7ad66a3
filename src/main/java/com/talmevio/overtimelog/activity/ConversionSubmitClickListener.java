/*
 * When isValidRange passes, starts the activity registered for action
 * "overtimelog_activity_conversion_result", passing startDate and endDate as extras
 * "conversion_start" and "conversion_end". Otherwise the click does nothing.
 */
package com.talmevio.overtimelog.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * 统计查询监听器
 *
 */
class ConversionSubmitClickListener implements View.OnClickListener {

	final ConversionActivity activity; 
	
	ConversionSubmitClickListener(ConversionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.isValidRange()) {
			Bundle bundle = new Bundle();
			bundle.putString("conversion_start", activity.startDate);
			bundle.putString("conversion_end", activity.endDate);
			
			Intent intent = new Intent("overtimelog_activity_conversion_result");
			intent.putExtras(bundle);
			activity.startActivity(intent);
		}
	}
}
