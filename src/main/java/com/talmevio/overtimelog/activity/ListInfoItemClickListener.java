package com.talmevio.overtimelog.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talmevio.overtimelog.model.OtLogInfo;

class ListInfoItemClickListener implements AdapterView.OnItemClickListener {
	final ListInfoActivity activity;
	
	ListInfoItemClickListener(ListInfoActivity act) {
		activity = act;
	}
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Opens the update screen by action name. The clicked OtLogInfo goes under ot_model and
        // scope goes under list_scope.
        OtLogInfo otLog = (OtLogInfo)adapterView.getItemAtPosition(position);
        Intent intent = new Intent("overtimelog_activity_update_info");
        intent.putExtra("ot_model", otLog);
        intent.putExtra("list_scope", this.activity.scope);
        this.activity.startActivity(intent);
    }
}
