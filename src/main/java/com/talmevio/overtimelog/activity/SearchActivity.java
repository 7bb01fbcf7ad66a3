/*
 * Collects search criteria in a four-row list: a start date, an end date, a reason and remarks.
 * The date rows open date pickers, and the text rows launch separate editor activities whose
 * results come back through onActivityResult. Every change rebuilds the rows through
 * refreshSummary. The dates default to today and one month later. The listeners created here
 * receive this activity, so they can read and change its package-visible fields and call
 * isDateRangeValid and refreshSummary.
 */
package com.talmevio.overtimelog.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.mobclick.android.MobclickAgent;
import com.talmevio.overtimelog.R;
import com.talmevio.overtimelog.common.CommonUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import net.youmi.android.AdView;

/**
 * Search Activity
 */
public class SearchActivity extends ListActivity {

	/**
	 * Both dates are held as "yyyy-MM-dd" strings from dateFormat, so isDateRangeValid can parse
	 * back exactly what initData and the pickers store.
	 */
	String startDate;
	String endDate;
	String reason;
	String remarks;
	/**
	 * Read from the launching intent's "list_type" extra and otherwise only stored here.
	 */
	String listType;
	private Button okButton;
	private Button cancelButton;
	/**
	 * Captured once when the activity object is built, so the default dates and the start picker
	 * all use the same moment.
	 */
	private Date today = new Date();

	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

	/**
	 * Holds today plus one month; it seeds both endDate and the initial value of the end date
	 * picker.
	 */
	private Calendar endCalendar;

	/**
	 * Must run after setContentView, because it looks up title_label in the inflated layout.
	 */
	private void initData() {
		TextView windowTitle = (TextView) findViewById(R.id.title_label);
		windowTitle.setText(R.string.search_title);
		endCalendar = Calendar.getInstance();
		endCalendar.setTime(this.today);
		// Calendar.add clamps the day, so a start on the 31st gives an end on the last day of a
		// shorter following month.
		endCalendar.add(Calendar.MONTH, 1);

		startDate = dateFormat.format(today);
		endDate = dateFormat.format(endCalendar.getTime());
		// Empty strings rather than null, so the summary shows blank values until the editors
		// return text.
		reason = "";
		remarks = "";
		Bundle extras = this.getIntent().getExtras();
		// getExtras returns null when the intent carries no extras, so this activity must be
		// started with a "list_type" extra or this line throws.
		listType = extras.getString("list_type");
	}

	/**
	 * init the buttons
	 */
	private void initButtons() {
		// query button
		this.okButton = (Button) findViewById(R.id.btn_ok);
		this.okButton.setText(R.string.ok);
		// Submit and close behaviour lives in the listener classes, which receive this activity.
		this.okButton.setOnClickListener(new SearchSubmitClickListener(this));
		// close button
		this.cancelButton = (Button) findViewById(R.id.btn_cancel);
		this.cancelButton.setText(R.string.cancel);
		this.cancelButton.setOnClickListener(new SearchCloseClickListener(this));
	}

	/**
	 * refresh summary
	 */
	final void refreshSummary() {

		// icons
		int[] imageIds = new int[] { R.drawable.date_start, R.drawable.date_end,
				R.drawable.reason, R.drawable.remarks };
		// texts
		String[] keys = this.getResources().getStringArray(
				R.array.search_labels);
		// The order must match imageIds and the search_labels array. The loop runs keys.length
		// times, so that array may hold at most four entries.
		String[] values = new String[] { startDate, endDate, reason, remarks };

		// get data
		List<HashMap<String, Object>> data = new ArrayList<HashMap<String, Object>>();
		// Each row map uses the keys "img", "key" and "value", which the SimpleAdapter below binds
		// to the three views of listwidget.
		int len = keys.length;
		for (int i = 0; i < len; i++) {
			HashMap<String, Object> row = new HashMap<String, Object>();
			row.put("img", imageIds[i]);
			row.put("key", keys[i]);
			row.put("value", values[i]);
			data.add(row);
		}

		// init adapter
		SimpleAdapter adapter = new SimpleAdapter(this, data,
				R.layout.listwidget, new String[] { "img", "key", "value" },
				new int[] { R.id.row_img, R.id.row_label, R.id.row_value });
		// set adapter
		this.setListAdapter(adapter);
	}

	/**
	 * check if date range is valid
	 * 
	 * @return true if the end date is after the start date
	 */
	final boolean isDateRangeValid() {
		// On a parse failure the millis keep their zero defaults. If startDate fails, both stay 0
		// and the equality check below also shows the range alert.
		boolean isValid = true;
		long startMillis = 0;
		long endMillis = 0;
		try {
			startMillis = dateFormat.parse(startDate).getTime();
			endMillis = dateFormat.parse(endDate).getTime();
		} catch (ParseException e) {
			Log.e("[OTLog]", e.getMessage());
			e.printStackTrace();
			isValid = false;
		}
		// end date must be after start date
		if (startMillis == endMillis) {
			isValid = false;
			// showDialog creates dialog 2 through onCreateDialog on first use and reuses it
			// afterwards.
			showDialog(2);
		} else if (endMillis < startMillis) {
			isValid = false;
			showDialog(2);
		}
		return isValid;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A null data intent, for example when the editor is left with back, leaves the fields
		// unchanged and skips the refresh.
		if (data != null) {
			Bundle extras = data.getExtras();
			switch (resultCode) {
			case -1:
				reason = extras.getString("result");
				break;
			case -2:
				remarks = extras.getString("result");
				break;
			default:
				break;
			}
			// Rebuilds the whole adapter, so the list shows the new reason or remarks at once.
			refreshSummary();
		}
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i("[OTLog]", "Into SearchActivity");
		// The title layout must provide title_label, btn_ok and btn_cancel. initData and
		// initButtons find these views, so they must come after setContentView.
		setContentView(R.layout.title);
		initData();
		initButtons();
		refreshSummary();
	}

	/**
	 * @see android.app.Activity#onCreateDialog(int)
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		// Dialogs are built once per id and then reused. The pickers therefore open on today and
		// today plus one month, not on the current startDate and endDate.
		Dialog dialog = null;
		// date popup dialog
		int startYear = today.getYear() + 1900;
		int startMonth = today.getMonth();
		int startDay = today.getDate();
		int endYear = endCalendar.get(Calendar.YEAR);
		int endMonth = endCalendar.get(Calendar.MONTH);
		int endDay = endCalendar.get(Calendar.DAY_OF_MONTH);
		// Id 0 is the start picker, 1 the end picker and 2 the invalid range alert; any other id
		// returns null.
		switch (id) {
		case 0:
			dialog = new DatePickerDialog(this, startDateListener, startYear,
					startMonth, startDay);
			break;
		case 1:
			dialog = new DatePickerDialog(this, endDateListener, endYear,
					endMonth, endDay);
			break;
		case 2:
			dialog = CommonUtils.createDialog(this, this.getResources()
					.getString(R.string.alert_range), this.getResources()
					.getString(R.string.end_date_err),
					android.R.drawable.ic_dialog_alert,
					new SearchDialogClickListener(this), null);
			break;
		}
		return dialog;
	}

	/**
	 * kill advertise
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Any exception while releasing the ad view is only logged, so destruction continues.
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
	 * selection click listener
	 */
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		// Positions follow the row order built in refreshSummary: 0 start date, 1 end date, 2
		// reason, 3 remarks.
		switch (position) {
		case 0:
			showDialog(0);
			break;
		case 1:
			showDialog(1);
			break;
		case 2:
			// The current reason goes under "reason_content" so the editor can show it; the edited
			// value comes back under "result".
			Intent intent = new Intent("overtimelog_activity_reason");
			Bundle bundle = new Bundle();
			bundle.putString("reason_content", reason);
			intent.putExtras(bundle);
			this.startActivityForResult(intent, 1);
			break;
		case 3:
			Intent remarksIntent = new Intent("overtimelog_activity_remarks");
			Bundle remarksBundle = new Bundle();
			remarksBundle.putString("remarks_content", remarks);
			remarksIntent.putExtras(remarksBundle);
			this.startActivityForResult(remarksIntent, 1);
			break;
		default:
			break;
		}

	}

	/**
	 * On activity paused
	 */
	@Override
	public void onPause() {
		super.onPause();
		// The pause and resume reports to the analytics agent are made in pairs from the matching
		// lifecycle callbacks.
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

	/**
	 * dialog listener
	 */
	private DatePickerDialog.OnDateSetListener startDateListener = new SearchStartDateSetListener(
			this);
	/**
	 * Both listeners are created while the activity object is constructed, before onCreate, and
	 * are passed to the pickers in onCreateDialog.
	 */
	private DatePickerDialog.OnDateSetListener endDateListener = new SearchEndDateSetListener(
			this);

}
