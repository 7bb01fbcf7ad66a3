/*
 * Turns the checked radio button into OTTypeActivity.otType: the normal button gives N, the week
 * button W and the holiday button H.
 */
package com.talmevio.overtimelog.activity;

import android.widget.RadioGroup;

class OTTypeCheckChangeListener implements
		RadioGroup.OnCheckedChangeListener {
	
	final OTTypeActivity activity;
	
	OTTypeCheckChangeListener(OTTypeActivity act) {
		activity = act;
	}
	
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// An id that matches none of the three buttons leaves otType as it was.
		if (checkedId == this.activity.normalRadio.getId()) {
			this.activity.otType = "N";
		} else if (checkedId == this.activity.weekRadio.getId()) {
			this.activity.otType = "W";
		} else if (checkedId == this.activity.holidayRadio.getId()) {
			this.activity.otType = "H";
		}
	}
}
