/*
 * Shows the records that match criteria passed in the launching intent. The "list_type" extra
 * chooses between conversion rows, built with the three overtime configs, and plain record rows.
 * onCreate runs initViews, which reads the extras, picks the layout and wires the click,
 * long-click and scroll listeners, and then loadResults, which queries and binds the list. The
 * options menu either reopens the search screen or exports the loaded results as CSV to external
 * storage. Package-visible fields are shared with the listener classes built with this activity.
 */
package com.talmevio.overtimelog.activity;

import android.app.Dialog;
import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.mobclick.android.MobclickAgent;
import com.talmevio.overtimelog.R;
import com.talmevio.overtimelog.adapter.RecordListAdapter;
import com.talmevio.overtimelog.adapter.SimpleRecordAdapter;
import com.talmevio.overtimelog.common.CommonUtils;
import com.talmevio.overtimelog.dao.ConfigDao;
import com.talmevio.overtimelog.dao.OvertimeLogDao;
import com.talmevio.overtimelog.model.OtConfig;
import com.talmevio.overtimelog.model.OtLogInfo;

import java.util.ArrayList;
import java.util.Date;

import net.youmi.android.AdView;

/**
 * search result view
 */
public class SearchResultActivity extends ListActivity {

	// list view
	private ListView listView;

	// window title
	private TextView titleView;

	// result list
	ArrayList results;

	// conversion adapter
	RecordListAdapter conversionAdapter;

	// simple record adapter
	SimpleRecordAdapter otAdapter;

	// current position
	int selectedPosition = -1;

	// offset
	int offset = 0;

	// Set by SearchResultScrollListener: the last visible row and the last loaded row.
	int lastVisibleIndex;
	int lastItemIndex;

	// current selected item
	OtLogInfo selectedRecord;

	/**
	 * Copied from the intent extras in initViews and passed unchanged to searchLogs.
	 */
	String startDate;
	String endDate;
	String reason;
	String remarks;
	/**
	 * "list_conversion" selects the conversion layout and adapter. Any other value, null included,
	 * selects the plain record ones.
	 */
	String listType;

	// dao
	OvertimeLogDao recordDao = new OvertimeLogDao();

	/**
	 * All three configs are read again on every loadResults call.
	 */
	private ConfigDao configRepository = new ConfigDao();

	/**
	 * init activity data
	 */
	private void initViews() {

		// search criteria are needed before the layout is chosen
		Bundle extras = this.getIntent().getExtras();
		// getExtras returns null without extras, so the search screen must supply them or this
		// throws.
		this.startDate = extras.getString("start_date");
		this.endDate = extras.getString("end_date");
		this.reason = extras.getString("reason");
		this.remarks = extras.getString("remarks");
		this.listType = extras.getString("list_type");

		// Calling equals on the constant keeps a null listType from throwing.
		if ("list_conversion".equals(this.listType)) {
			setContentView(R.layout.conversionresult);
		} else {
			setContentView(R.layout.recordresult);
		}
		// title
		titleView = (TextView) this.findViewById(R.id.result_title);
		titleView.setText(this.getString(R.string.search_window));

		// getListView needs the chosen layout to contain a ListView with the id android:id/list.
		listView = this.getListView();
		listView.setOnItemClickListener(new SearchResultItemClickListener(this));
		listView.setOnItemLongClickListener(new SearchResultItemLongClickListener(this));
		listView.setOnScrollListener(new SearchResultScrollListener(this));
	}

	/**
	 * load data
	 */
	final void loadResults() {
		// Fetches at most 50 rows starting at 0 and replaces results rather than appending to it.
		this.results = this.recordDao.searchLogs(this.startDate, this.endDate,
				this.reason, this.remarks, 0, 50);
		// load data
		if ("list_conversion".equals(this.listType)) {

			// The config types "N", "W" and "H" are the same codes that UpdateInfoActivity shows
			// as normal, weekend and holiday overtime.
			OtConfig normalOtConfig = this.configRepository
					.findByType("N");
			OtConfig weekendOtConfig = this.configRepository
					.findByType("W");
			OtConfig holidayOtConfig = this.configRepository
					.findByType("H");

			// The adapter wraps the same results list that the export later writes out.
			this.conversionAdapter = new RecordListAdapter(this,
					R.layout.conversion_row, results, normalOtConfig,
					weekendOtConfig, holidayOtConfig);

			setListAdapter(conversionAdapter);
		} else {
			// create the adapter
			this.otAdapter = new SimpleRecordAdapter(this, R.layout.info_row,
					results);
			setListAdapter(otAdapter);
		}
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i("[OTLog]", "Into ConversionResultActivity");
		// initViews must run first so setContentView chooses the layout before setListAdapter;
		// otherwise ListActivity would install its default list layout.
		this.initViews();
		this.loadResults();
	}

	/**
	 * init dialog
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		// Only id 0, the delete confirmation, is built here; other ids return null.
		Dialog dialog = null;

		// delete confirm dialog
		switch (id) {
		case 0:
			dialog = CommonUtils.createDialog(this, this.getResources()
					.getString(R.string.title_delete), this.getResources()
					.getString(R.string.delete_confirm),
					android.R.drawable.ic_dialog_alert,
					new SearchResultDeleteConfirmListener(this),
					new SearchResultDialogClickListener(this));
			break;
		}
		return dialog;
	}

	/**
	 * Called when the menu is first created.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item ids 0 and 1 are the ones matched in onOptionsItemSelected.
		menu.add(Menu.NONE, 0, 0, R.string.search_filter_menu).setIcon(
				R.drawable.miss_search);
		menu.add(Menu.NONE, 1, 0, R.string.export_menu).setIcon(
				R.drawable.export);
		return true;
	}

	/**
	 * kill advertise
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			AdView adView = (AdView) findViewById(R.id.AdView);
			if (adView != null) {
				adView.onDestroy();
			}
		} catch (Exception e) {
			Log.e("[OTLog]", e.getMessage());
		}
	}

	/**
	 * options item selected
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 0:
			// Reopens the search screen with the same list type. finish removes this result
			// screen, so back does not return to stale results.
			Intent intent = new Intent("overtimelog_activity_search_info");
			intent.putExtra("list_type", listType);
			this.startActivity(intent);
			finish();
			break;
		case 1:
			// The export runs only when external storage is mounted and writable, and then only if
			// CommonUtils.hasEnoughStorage reports enough space.
			boolean canWrite = CommonUtils.isExternalStorageMounted()
					&& !CommonUtils.isExternalStorageReadOnly();
			if (canWrite) {
				if (CommonUtils.hasEnoughStorage()) {
					// write to output file
					String filename = "OT_Export_CSV_"
							+ CommonUtils.formatDate(new Date(),
									"yyyyMMddHHmm") + ".csv";
					// A return code of 0 is treated as success; any other value shows the failure
					// toast.
					int code = CommonUtils.writeFile(filename, CommonUtils
							.buildExportCsv(this.getBaseContext(),
									this.results));
					if (code == 0) {
						Toast.makeText(this,
								this.getString(R.string.export_success),
								Toast.LENGTH_LONG).show();
					} else {
						Toast.makeText(this,
								this.getString(R.string.export_fail),
								Toast.LENGTH_LONG).show();
					}
				} else {
					Toast.makeText(this, this.getString(R.string.file_size),
							Toast.LENGTH_LONG).show();
				}
			} else {
				Toast.makeText(this, this.getString(R.string.sdcard_error),
						Toast.LENGTH_LONG).show();
			}
			break;
		default:
			break;
		}

		// Returns true for every item, unknown ids included.
		return true;

	}

	/**
	 * On activity paused
	 */
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * On activity resumed
	 */
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
