package com.talmevio.overtimelog.activity;

import android.util.Log;
import android.widget.AbsListView;

import com.talmevio.overtimelog.model.OtLogInfo;

import java.util.ArrayList;

class ConversionResultScrollListener implements AbsListView.OnScrollListener {

	final ConversionResultActivity activity;

	ConversionResultScrollListener(ConversionResultActivity act) {
		activity = act;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Both indexes are zero-based. With first 2, 8 visible and 10 total, both become 9, which
		// means the bottom is reached.
		this.activity.lastVisibleIndex = firstVisibleItem + visibleItemCount - 1;
		this.activity.lastItemIndex = totalItemCount - 1;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		int firstRow = -1;
		int loadCount = -1;
		ArrayList<OtLogInfo> list = null;
		// load the next page once the list has stopped at its last item
		if (this.activity.lastVisibleIndex == this.activity.lastItemIndex
				&& scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			// The next page starts after the last loaded row. With 10 loaded, listLogsByDateRange
			// gets offset 10 and count 10 plus the startDate and endDate range.
			firstRow = this.activity.lastItemIndex + 1;
			loadCount = 10;
			list = new ArrayList<OtLogInfo>();

			try {
				list = this.activity.recordDao.listLogsByDateRange(this.activity.startDate,
						this.activity.endDate, firstRow,
						loadCount);
				// An empty page leaves the list and adapter untouched. Errors are only logged.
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
