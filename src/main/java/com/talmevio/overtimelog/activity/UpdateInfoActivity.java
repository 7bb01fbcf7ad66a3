/*
 * Edits an existing overtime record received as the serializable "ot_model" extra. Its fields are
 * copied into this activity and shown as five rows: start time, end time, type, reason and
 * remarks. Time rows open 24-hour time pickers, and the other rows launch editor activities whose
 * results update the fields and rebuild the rows. isTimeRangeValid requires the end time after the
 * start time and a non-empty reason, and shows alert 2 or 3 otherwise. Dialog ids 4 and 5 are the
 * update success and failure alerts.
 */
package com.talmevio.overtimelog.activity;

import android.app.Dialog;
import android.app.ListActivity;
import android.app.TimePickerDialog;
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
import com.talmevio.overtimelog.dao.OvertimeLogDao;
import com.talmevio.overtimelog.model.OtLogInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import net.youmi.android.AdView;

/**
 * update info activity
 */
public class UpdateInfoActivity extends ListActivity {

	/**
	 * recordId, addType and otDate are copied from the record but shown in no summary row.
	 */
	int recordId;
	String addType;
	String startTime;
	String endTime;
	String otDate;
	/**
	 * "N" is shown as normal overtime, "W" as weekend overtime, and any other value as holiday
	 * overtime.
	 */
	String otType;
	String reason;
	String remarks;

	// ok button
	private Button okButton;
	// cancel button
	private Button cancelButton;

	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

	/**
	 * Times parse to moments on one fixed day, so 22:00 to 01:00 compares as an end before the
	 * start.
	 */
	SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

	// dao
	OvertimeLogDao recordDao = new OvertimeLogDao();

	/**
	 * init data
	 */
	private void initData() {
		TextView windowTitle = (TextView) findViewById(R.id.title_label);
		windowTitle.setText(R.string.update_title);

		// get data
		Intent intent = this.getIntent();
		// A missing extra gives null here, and the following getLogId call then throws.
		OtLogInfo otLog = (OtLogInfo) intent
				.getSerializableExtra("ot_model");

		// info fields
		this.recordId = otLog.getLogId();
		this.addType = otLog.getAddType();
		this.startTime = otLog.getStartTime();
		this.endTime = otLog.getEndTime();
		this.otDate = otLog.getOtDate();
		this.otType = otLog.getOtType();
		this.reason = otLog.getReason();
		this.remarks = otLog.getRemarks();
	}

	/**
	 * init the buttons
	 */
	private void initButtons() {
		// save button
		this.okButton = (Button) findViewById(R.id.btn_ok);
		this.okButton.setText(R.string.save);
		this.okButton.setOnClickListener(new UpdateInfoSaveClickListener(this));
		// cancel button
		this.cancelButton = (Button) findViewById(R.id.btn_cancel);
		this.cancelButton.setText(R.string.cancel);
		this.cancelButton.setOnClickListener(new UpdateInfoCloseClickListener(
				this));
	}

	/**
	 * refresh summary
	 */
	final void refreshSummary() {

		// icons
		int[] imageIds = new int[] { R.drawable.stime, R.drawable.etime,
				R.drawable.icon, R.drawable.reason, R.drawable.remarks };
		// texts
		String[] keys = this.getResources().getStringArray(
				R.array.update_labels);

		String[] values;
		// Only the third row's value depends on otType. The other four values come straight from
		// the fields.
		if ("N".equals(otType)) {
			values = new String[] { startTime, endTime,
					this.getString(R.string.normal_ot), reason, remarks };
		} else if ("W".equals(otType)) {
			values = new String[] { startTime, endTime,
					this.getString(R.string.weekend_ot), reason, remarks };
		} else {
			values = new String[] { startTime, endTime,
					this.getString(R.string.holiday_ot), reason, remarks };
		}

		// get data
		List<HashMap<String, Object>> data = new ArrayList<HashMap<String, Object>>();
		// update_labels may hold at most five entries, because the loop indexes imageIds and
		// values by its length.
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
	 * check if time range is valid
	 * 
	 * @return boolean
	 */
	final boolean isTimeRangeValid() {
		// If startTime fails to parse, both millis stay 0 and the range check also shows dialog 2.
		boolean isValid = true;
		long startMillis = 0;
		long endMillis = 0;
		try {
			startMillis = timeFormat.parse(startTime).getTime();
			endMillis = timeFormat.parse(endTime).getTime();
		} catch (ParseException e) {
			Log.e("[OTLog]", e.getMessage());
			e.printStackTrace();
			isValid = false;
		}
		// end time must be after start time
		if (endMillis < startMillis || endMillis == startMillis) {
			isValid = false;
			showDialog(2);
		} else if (CommonUtils.isEmptyString(this.reason)) {
			isValid = false;
			showDialog(3);
		}
		return isValid;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null) {
			Bundle extras = data.getExtras();
			switch (resultCode) {
			// All editors use request code 1, so the result code selects the field: -1 reason, -2
			// remarks, -3 overtime type code.
			case -1:
				reason = extras.getString("result");
				break;
			case -2:
				remarks = extras.getString("result");
				break;
			case -3:
				otType = extras.getString("result");
				break;
			default:
				break;
			}
			// Rebuilds the rows, so a new type code such as "W" appears at once as its weekend
			// label.
			refreshSummary();
		}
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i("[OTLog]", "Into UpdateInfoActivity");
		// findViewById in initData and initButtons needs this layout inflated first.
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
		// Dialogs are built once per id and then reused, so the pickers keep the times from their
		// first opening. The times are parsed for every id, the alerts included.
		Dialog dialog = null;

		// time popup dialog
		Date startTimeValue = CommonUtils.parseDate(startTime, "HH:mm");
		Date endTimeValue = CommonUtils.parseDate(endTime, "HH:mm");
		// Date.getHours and getMinutes read the parsed time in the device's local time zone.
		int startHour = startTimeValue.getHours();
		int startMin = startTimeValue.getMinutes();
		int endHour = endTimeValue.getHours();
		int endMin = endTimeValue.getMinutes();
		// Ids 0 and 1 are the time pickers, 2 the range alert, 3 the missing reason alert, and 4
		// and 5 the update success and failure alerts.
		switch (id) {
		case 0:
			// The final true makes the picker use a 24-hour view, matching the "HH:mm" strings.
			dialog = new TimePickerDialog(this, startTimeListener, startHour,
					startMin, true);
			dialog.setTitle(R.string.title_start_time);
			break;
		case 1:
			dialog = new TimePickerDialog(this, endTimeListener, endHour,
					endMin, true);
			dialog.setTitle(R.string.title_end_time);
			break;
		case 2:
			dialog = CommonUtils.createDialog(this, this.getResources()
					.getString(R.string.alert_range), this.getResources()
					.getString(R.string.end_date_err),
					android.R.drawable.ic_dialog_alert,
					new UpdateInfoDialogClickListener(this), null);
			break;
		case 3:
			dialog = CommonUtils.createDialog(this, this.getResources()
					.getString(R.string.alert_reason), this.getResources()
					.getString(R.string.update_reason_err),
					android.R.drawable.ic_dialog_alert,
					new UpdateInfoCancelDialogListener(this), null);
			break;
		case 4:
			dialog = CommonUtils.createDialog(this, this.getResources()
					.getString(R.string.alert_success), this.getResources()
					.getString(R.string.update_data_success),
					android.R.drawable.ic_dialog_alert,
					new UpdateInfoListDialogListener(this), null);
			break;
		case 5:
			dialog = CommonUtils.createDialog(this, this.getResources()
					.getString(R.string.alert_fail), this.getResources()
					.getString(R.string.update_data_fail),
					android.R.drawable.ic_dialog_alert,
					new UpdateInfoDialogListener(this), null);
			break;
		}
		return dialog;
	}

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
	 * 
	 */
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		Log.i("[OTLog]", "click position is " + position);
		// Positions follow the row order in refreshSummary: 0 start time, 1 end time, 2 type, 3
		// reason, 4 remarks.
		switch (position) {
		case 0:
			showDialog(0);
			break;
		case 1:
			showDialog(1);
			break;
		case 2:
			// The type editor receives the current code under "ot_type_content"; the new code
			// comes back with result code -3.
			Intent typeIntent = new Intent("overtimelog_activity_ot_type");
			Bundle typeBundle = new Bundle();
			typeBundle.putString("ot_type_content", this.otType);
			typeIntent.putExtras(typeBundle);
			this.startActivityForResult(typeIntent, 1);
			break;
		case 3:
			Intent intent = new Intent("overtimelog_activity_reason");
			Bundle bundle = new Bundle();
			bundle.putString("reason_content", reason);
			intent.putExtras(bundle);
			this.startActivityForResult(intent, 1);
			break;
		case 4:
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
	private TimePickerDialog.OnTimeSetListener startTimeListener = new UpdateInfoStartTimeSetListener(
			this);
	/**
	 * Both listeners are created with the activity object, before onCreate, and are handed to the
	 * pickers in onCreateDialog.
	 */
	private TimePickerDialog.OnTimeSetListener endTimeListener = new UpdateInfoEndTimeSetListener(
			this);

}
