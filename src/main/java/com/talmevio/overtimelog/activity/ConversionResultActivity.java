/*
 * Lists overtime records together with their conversion results. onCreate sets the layout, and
 * initViews reads the optional start and end dates from the launching intent. loadRecords then
 * fetches up to 50 records, either within that range or without one, loads the "N", "W" and "H"
 * configs, and hands both to a RecordListAdapter. The options menu starts the search screen or
 * writes the loaded records to a CSV file after checking storage. Dialog 0 asks for confirmation
 * with delete and cancel listeners. The selection and scroll fields are package-private, so
 * same-package listener classes can update them.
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
import com.talmevio.overtimelog.common.CommonUtils;
import com.talmevio.overtimelog.dao.ConfigDao;
import com.talmevio.overtimelog.dao.OvertimeLogDao;
import com.talmevio.overtimelog.model.OtConfig;
import com.talmevio.overtimelog.model.OtLogInfo;

import java.util.ArrayList;
import java.util.Date;

import net.youmi.android.AdView;

/**
 * List all conversion results.
 */
public class ConversionResultActivity extends ListActivity {
	private TextView headerView;
	private ListView listView;

	/**
	 * Starts at -1, which is not a valid list position.
	 */
	int selectedPosition = -1;

	/**
	 * Starts at 0; loadRecords passes its own literal 0 rather than reading this field.
	 */
	int pageOffset = 0;

	// Set by ConversionResultScrollListener: the last visible row and the last loaded row.
	int lastVisibleIndex;
	int lastItemIndex;

	/**
	 * Holds records or adapter data that the listeners can see. records is a raw list, so every
	 * element is cast where it is used.
	 */
	OtLogInfo selectedRecord;
	String startDate;
	String endDate;

	// load data
	ArrayList records;

	// view adapter
	RecordListAdapter adapter;

	// dao
	OvertimeLogDao recordDao = new OvertimeLogDao();

	// dao
	private ConfigDao configStore = new ConfigDao();

	/**
	 * initialize views
	 */
	private void initViews() {
		headerView = (TextView) findViewById(R.id.overtime_record_header);
		headerView.setText(this.getString(R.string.overtimelog_conversion_list));
		// The long-click and scroll listeners each receive this activity.
		listView = getListView();
		listView
				.setOnItemLongClickListener(new ConversionResultItemLongClickListener(
						this));
		listView.setOnScrollListener(new ConversionResultScrollListener(this));

		// get start and end dates
		Intent intent = this.getIntent();
		// The launching intent must carry an extras bundle, or getString below throws. The two
		// dates inside it may be absent or empty.
		Bundle bundle = intent.getExtras();
		startDate = bundle.getString("conversion_start");
		endDate = bundle.getString("conversion_end");
	}

	/**
	 * load conversion records
	 */
	final void loadRecords() {
		// conversion records
		if (!CommonUtils.isEmptyString(startDate)
				&& !CommonUtils.isEmptyString(endDate)) {
			// Both branches pass 0 and 50, so at most this first batch is loaded here.
			records = recordDao.listLogsByDateRange(startDate, endDate,
					0, 50);

		} else {
			records = recordDao.listLogs(0, 50);
		}

		// load config data
		OtConfig normalRate = configStore
				.findByType("N");
		OtConfig weekendRate = configStore
				.findByType("W");
		OtConfig holidayRate = configStore
				.findByType("H");

		// The adapter gets the records and all three configs; a new adapter replaces the old one
		// on each call.
		adapter = new RecordListAdapter(this,
				R.layout.conversion_record_list_item, records, normalRate,
				weekendRate, holidayRate);
		this.setListAdapter(adapter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i("[OTLog]", "Into ConversionResultActivity");
		this.setContentView(R.layout.conversion_result);
		initViews();
		loadRecords();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item ids 0 and 1 here must match the cases in onOptionsItemSelected.
		menu
				.add(Menu.NONE, 0, 0, R.string.common_search)
				.setIcon(R.drawable.ic_menu_search);
		menu
				.add(Menu.NONE, 1, 1,
						R.string.overtimelog_export_csv).setIcon(
						R.drawable.ic_menu_save);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 0:
			// search records
			Intent intent = new Intent("overtimelog_activity_search_info");
			intent.putExtra("list_type",
					"list_conversion");
			startActivity(intent);
			break;
		case 1:
			// export records to a csv file
			boolean isExternalStorageMounted = CommonUtils
					.isExternalStorageMounted();
			boolean isExternalStorageReadOnly = CommonUtils
					.isExternalStorageReadOnly();

			// Export goes ahead only when external storage is mounted and writable, and then only
			// if there is enough space.
			if (!isExternalStorageMounted || isExternalStorageReadOnly) {
				Toast.makeText(this,
						this.getString(R.string.common_error_storage),
						Toast.LENGTH_LONG).show();
			} else {
				boolean hasEnoughStorage = CommonUtils.hasEnoughStorage();

				if (!hasEnoughStorage) {
					Toast.makeText(this,
							this.getString(R.string.common_error_space),
							Toast.LENGTH_LONG).show();
				} else {
					Date date = new Date();
					// The name ends in twelve digits of year, month, day, hour and minute, so two
					// exports in the same minute get the same name.
					String filename = "OT_Export_CSV_"
							+ CommonUtils.formatDate(date,
									"yyyyMMddHHmm") + ".csv";
					// a result of 0 means the file was written
					boolean isCsvFileCreated = CommonUtils.writeFile(filename,
							CommonUtils.buildExportCsv(this.getBaseContext(),
									records)) == 0;
					if (isCsvFileCreated) {
						Toast.makeText(this,
								this.getString(R.string.common_success),
								Toast.LENGTH_LONG).show();
					} else {
						Toast.makeText(this,
								this.getString(R.string.common_error_write),
								Toast.LENGTH_LONG).show();
					}
				}
			}
			break;
		}

		// Returns true for every item, including ids the switch does not handle.
		return true;
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {

		case 0:
			// Dialog 0 is the delete prompt. The delete listener and the cancel listener are both
			// given this activity.
			dialog = CommonUtils.createDialog(this, getResources().getString(
					R.string.title_common_prompt), getResources().getString(
					R.string.common_info_content),
					android.R.drawable.ic_dialog_alert,
					new ConversionResultDeleteListener(this),
					new ConversionResultDialogCancelListener(this));
		}
		return dialog;
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			// Same teardown as the config screen: a missing ad view is skipped and exceptions are
			// only logged.
			AdView adView = (AdView) findViewById(R.id.ad);
			if (adView != null) {
				adView.onDestroy();
			}
		} catch (Exception e) {
			Log.e("[OTLog]", e.getMessage());
		}

	}
}
