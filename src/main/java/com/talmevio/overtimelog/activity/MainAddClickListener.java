/*
 * Add button on the main screen. It starts the activity for the action
 * overtimelog_activity_add_info and passes add_ot_type with the value M.
 */
package com.talmevio.overtimelog.activity;

import android.content.Intent;
import android.view.View;

class MainAddClickListener implements View.OnClickListener {
	  final MainActivity activity;

	  MainAddClickListener(MainActivity act)
	  {
	    this.activity = act;
	  }
	  

	  @Override
	public void onClick(View v)
	  {
	    Intent intent = new Intent("overtimelog_activity_add_info");
	    intent.putExtra("add_ot_type", "M");
	    this.activity.startActivity(intent);
	  }
}
