/*
 * Loads further search results page by page as the user scrolls. onScroll records the last visible
 * and last loaded row indices on the activity. When scrolling stops at the end of the list,
 * onScrollStateChanged fetches the next rows through recordDao.searchLogs with the activity's
 * date, reason and remarks filters, appends them to the shared results list, and notifies the
 * adapter that matches listType.
 */
package com.talmevio.overtimelog.activity;

import android.util.Log;
import android.widget.AbsListView;

import com.talmevio.overtimelog.model.OtLogInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询主结果列表滚动监听器
 *
 */
class SearchResultScrollListener implements AbsListView.OnScrollListener {
	
	final SearchResultActivity activity; 
	
	SearchResultScrollListener(SearchResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// These are row indices: first 10 and 8 visible give lastVisibleIndex 17; 18 rows give
		// lastItemIndex 17.
		activity.lastVisibleIndex = firstVisibleItem + visibleItemCount - 1;
		activity.lastItemIndex = totalItemCount - 1;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 滚动到列表底部并停止时加载下一页
		if (activity.lastVisibleIndex == activity.lastItemIndex && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			// The next page starts just after the last row. With 18 rows loaded, startIndex is 18
			// and endIndex is 122, so searchLogs is asked for 122 - 18 + 1 = 105 rows.
			int startIndex = activity.lastItemIndex + 1;
			int endIndex = startIndex + 105 - 1;
			
			List<OtLogInfo> tempList = new ArrayList<OtLogInfo>();
			// If the fetch or the append throws, the exception is printed and logged under tag
			// "[OTLog]" and the scroll event is otherwise dropped.
			try {
				tempList = activity.recordDao.searchLogs(activity.startDate, activity.endDate, activity.reason, activity.remarks, startIndex, endIndex - startIndex + 1);
				
				// An empty page leaves both the list and the adapters untouched.
				if (tempList.size() > 0) {
					activity.results.addAll(tempList);
					// listType "list_conversion" uses conversionAdapter; every other value,
					// including null, uses otAdapter.
					if ("list_conversion".equals(activity.listType)) {
						activity.conversionAdapter.notifyDataSetChanged();
					} else {
						activity.otAdapter.notifyDataSetChanged();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				
				Log.e("[OTLog]", e.toString());
			}
		}
	}
}
