package com.talmevio.overtimelog.activity;

import android.util.Log;
import android.widget.AbsListView;

import com.talmevio.overtimelog.model.OtLogInfo;

import java.util.ArrayList;

class ListInfoScrollListener implements AbsListView.OnScrollListener {
	final ListInfoActivity activity;
	
	ListInfoScrollListener(ListInfoActivity act) {
		activity = act;
	}
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// With no rows, both indexes become -1, so stopping on an empty list still triggers a load
		// from row 0.
		this.activity.lastVisibleIndex = firstVisibleItem + visibleItemCount - 1;
        this.activity.lastItemIndex = totalItemCount - 1;
	}
	
	@Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        int firstRow = -1;
        int loadCount = -1;
        ArrayList<OtLogInfo> list = null;
        // load the next page once the list has stopped at its last item; a month's list is
        // loaded whole, and the pages come from all records
        if (!"CURRENT_MONTH".equals(this.activity.scope)
                && this.activity.lastVisibleIndex == this.activity.lastItemIndex
                && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // Asks for the next ten rows after those already loaded. With 10 shown, listLogs gets
            // offset 10 and count 10.
            firstRow = this.activity.lastItemIndex+1;
            loadCount = 10;                
            list = new ArrayList<OtLogInfo>();

            try {
                list = this.activity.recordDao.listLogs(firstRow, loadCount);
                // An empty result changes nothing. Exceptions are only logged, so stopping at the
                // bottom again retries the load.
                if (list.size() > 0) {
                    this.activity.records.addAll(list);
                    this.activity.adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("[OTLog]", e.toString());
            }
        }
    }

}
