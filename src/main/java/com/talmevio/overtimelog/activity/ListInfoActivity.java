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
import com.talmevio.overtimelog.adapter.SimpleRecordAdapter;
import com.talmevio.overtimelog.common.CommonUtils;
import com.talmevio.overtimelog.dao.OvertimeLogDao;
import com.talmevio.overtimelog.model.OtLogInfo;

import java.util.ArrayList;
import java.util.Date;

import net.youmi.android.AdView;

/**
 * This activity is mainly used for displaying the overtime logs.
 * 
 */
public class ListInfoActivity extends ListActivity {
	int position = -1;
	String scope;

	OvertimeLogDao recordDao = new OvertimeLogDao();

	ArrayList records;
	SimpleRecordAdapter adapter;

	OtLogInfo selectedRecord;

	private TextView header;
	private ListView listView;

	int offset = 0;

	// Set by ListInfoScrollListener: the last visible row and the last loaded row.
	int lastVisibleIndex;
	int lastItemIndex;

	private void initViews() {
		// Any value other than CURRENT_MONTH, including a missing extra, lists all records.
		scope = getIntent().getStringExtra("list_scope");

		header = (TextView) findViewById(R.id.list_header);

		if ("CURRENT_MONTH".equals(scope)) {
			header.setText(getString(R.string.list_header_month));
		} else {
			header.setText(getString(R.string.list_header_all));
		}

		listView = getListView();
		// Set the click listener for the whole view
		listView.setOnItemClickListener(new ListInfoItemClickListener(this));
		// Set the long click listener for the whole view
		listView.setOnItemLongClickListener(new ListInfoItemLongClickListener(
				this));

		// Set the scroll listener for the whole view
		listView.setOnScrollListener(new ListInfoScrollListener(this));
	}

	/**
	 * Loads the first batch of overtime logs for the current scope.
	 */
	final void loadRecords() {
		if ("CURRENT_MONTH".equals(scope)) {
			Date now = new Date();
			// yyyy-MM, as the stored dates begin: May gives "-05".
			String month = CommonUtils.formatDate(now, "yyyy-MM");
			// Only the first 50 records, starting at offset 0, are loaded here.
			records = recordDao.listLogsByMonth(month, 0,
					50);
		} else {
			records = recordDao.listLogs(0,
					50);
		}

		// A new adapter replaces the old one, so calling this again restarts the list from the
		// first record.
		adapter = new SimpleRecordAdapter(this, R.layout.list_info_item, records);
		setListAdapter(adapter);
	}

	/**
	 * On create and initial viewer.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_info_main);

		// initViews must run first because loadRecords reads the scope it sets.
		initViews();
		Log.i("[OTLog]", "Into ListCurrentMonthActivity and list scope is "
				+ scope);
		loadRecords();
	}

	/**
	 * Initiate the delete confirmation dialog.
	 * 
	 * @see android.app.Activity#onCreateDialog(int)
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		// Id 0 is the delete confirmation. Callers of showDialog must use the same id.
		case 0:
			dialog = CommonUtils
					.createDialog(
							this,
							getResources().getString(R.string.dialog_info_title_remove),
							getResources().getString(R.string.dialog_info_message_delete),
							android.R.drawable.ic_dialog_alert,
							new ListInfoDeleteListener(this),
							new ListInfoDialogCancelListener(this));
			break;
		default:
			break;
		}
		return dialog;
	}

	/**
	 * Creates the different menu items.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item ids 0 and 1 must match the cases in onOptionsItemSelected.
		menu.add(Menu.NONE, 0,
				0,
				R.string.menu_list_option_search).setIcon(
				R.drawable.ic_menu_search);

		menu.add(Menu.NONE, 1,
				1,
				R.string.menu_list_option_export).setIcon(
				R.drawable.ic_menu_add);
		return true;
	}

	/**
	 * When the activity is destroyed release the ad view resource.
	 * 
	 * @see android.app.Activity#onDestroy()
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			AdView adview = (AdView) findViewById(R.id.adview_store);
			if (adview != null) {
				adview.onDestroy();
			}
		} catch (Exception e) {
			Log.e("[OTLog]", e.getMessage());
		}
	}

	/**
	 * Handles item selections.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 0:
			Intent intentSearch = new Intent("overtimelog_activity_search_info");
			intentSearch.putExtra("list_type",
					"list_info");
			startActivity(intentSearch);
			break;
		case 1:
			// Export needs mounted, writable external storage and enough free space. Each failure
			// shows its own message.
			if (!CommonUtils.isExternalStorageMounted()
					|| CommonUtils.isExternalStorageReadOnly()) {
				Toast.makeText(this, getString(R.string.msg_storage_failt),
						Toast.LENGTH_LONG).show();
			} else if (!CommonUtils.hasEnoughStorage()) {
				Toast.makeText(this, getString(R.string.msg_storage_capacity),
						Toast.LENGTH_LONG).show();
			} else {
				// The name carries a timestamp to the minute, so two exports within the same
				// minute share a file name.
				int code = CommonUtils.writeFile("OT_Export_CSV_"
						+ CommonUtils.formatDate(new Date(), "yyyyMMddHHmm") + ".csv",
						CommonUtils.buildExportCsv(getBaseContext(), records));
				// writeFile reports success with 0. Any other code counts as failure.
				if (code == 0) {
					Toast.makeText(this, getString(R.string.msg_export_success),
							Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(this, getString(R.string.msg_export_failt),
							Toast.LENGTH_LONG).show();
				}
			}
			break;
		}
		// Returns true even for ids it does not handle.
		return true;
	}

	/**
	 * Override the onPause function for UmengAnalyticsUtils.
	 * 
	 * @see android.app.Activity#onPause()
	 */
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * Override the onResume function for UmengAnalyticsUtils.
	 * 
	 * @see android.app.Activity#onResume()
	 */
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
