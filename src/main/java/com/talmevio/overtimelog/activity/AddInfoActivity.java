/*
 * Collects one overtime entry's start and end times, date range, reason and remarks in a list of
 * six rows for type "A" or five for "M", where each row opens a picker dialog or a text screen. It
 * then saves one record for each day of the range. The picker listeners, the button listeners and
 * the handler are each built with this activity, and the package-visible fields are the state they
 * share with it. isValidRange checks the entered values. validateAndSave compares the range with
 * stored records and reports its outcome as a handler message whose code is also a dialog id in
 * onCreateDialog.
 */
package com.talmevio.overtimelog.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import net.youmi.android.AdView;

public class AddInfoActivity extends ListActivity {
	/**
	 * These four result codes share onCreateDialog's id space with the six dialog ids below, so
	 * all ten values must stay distinct; they run 6 to 9 after the dialog ids 0 to 5.
	 */
	protected static final int WHAT_SAVE = 6;
	protected static final int WHAT_SAVE_ERROR = 7;
	protected static final int WHAT_SAVE_IGNORE = 8;
	protected static final int WHAT_SAVE_ENFORCE = 9;
	protected static final int DIALOG_INVALID_TIME = 4;
	protected static final int DIALOG_INVALID_REASON = 5;
	/**
	 * Edit ids 0 to 3 also equal the list positions of their rows in onListItemClick, so they must
	 * follow the row order built in refreshList.
	 */
	protected static final int DIALOG_EDIT_START_DATE = 2;
	protected static final int DIALOG_EDIT_END_DATE = 3;
	protected static final int DIALOG_EDIT_START_TIME = 0;
	protected static final int DIALOG_EDIT_END_TIME = 1;
	/**
	 * The result code returned by the reason or remarks screen picks which field onActivityResult
	 * replaces; -1 is also the value of Activity.RESULT_OK.
	 */
	protected static final int RESULT_CODE_REASON = -1;
	protected static final int RESULT_CODE_REMARKS = -2;
	/**
	 * Both text screens use one request code, so onActivityResult tells them apart by result code
	 * alone.
	 */
	protected static final int REQUEST_CODE = 1;
	private static final String LOG_TAG = "[OTLog]";
	String otType;
	private Button cancelButton;
	private Button saveButton;
	private String reason;
	private String remarks;
	/**
	 * Patterns of the string fields below; validateAndSave parses the dates with the same
	 * "yyyy-MM-dd" pattern, so the two must match.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
	/**
	 * Current values as formatted strings; initForType sets the defaults and they are
	 * package-visible to the classes built with this activity.
	 */
	String startTime;
	String endTime;
	String startDate;
	String endDate;
	private OvertimeLogDao overtimeStore = new OvertimeLogDao();
	ProgressDialog progressDialog;
	/**
	 * Filled by validateAndSave: dateList holds every day of the range and validDates the days
	 * whose stored record may be overwritten; both outlive the call.
	 */
	List validDates;
	List dateList;
	/**
	 * Each listener and the handler receive this activity, so their callbacks act on its fields.
	 */
	private Handler handler = new AddInfoHandler(this);
	private TimePickerDialog.OnTimeSetListener startTimeListener = new AddInfoStartTimeSetListener(this);
	private TimePickerDialog.OnTimeSetListener endTimeListener = new AddInfoEndTimeSetListener(this);
	private DatePickerDialog.OnDateSetListener startDateListener = new AddInfoStartDateSetListener(this);
	private DatePickerDialog.OnDateSetListener endDateListener = new AddInfoEndDateSetListener(this);
	
	@Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        
        // The type must be read before initForType and refreshList, which both branch on it.
        otType = getIntent().getStringExtra("add_ot_type");
        Log.i(LOG_TAG, "Into AddInfoActivity and add type is " + otType);
        setContentView(R.layout.ot_info_add);
        initForType(otType);
		initButtons();
		refreshList();
    }
	
	/**
	 * Rebuilds the whole adapter from the current fields, so it must run after any field change
	 * for the list to show it. Rows follow the icon, key and value arrays by index, and
	 * onListItemClick relies on that order. Only "A" and "M" fill the arrays, so otType must be
	 * one of them.
	 */
	final void refreshList() {
		String[] infoKeys = null;
    	String[] infoValues = null;
		int[] infoIcons = null;
		if ("A".equals(otType)) {
			infoIcons = new int[]{R.drawable.start_time, R.drawable.end_time, R.drawable.start_date, R.drawable.end_date, R.drawable.reason, R.drawable.remarks};
			infoKeys = getResources().getStringArray(R.array.log_info_add_keys);
			infoValues = new String[]{startTime, endTime, startDate, endDate, reason, remarks};
		} else if ("M".equals(otType)) {
			infoIcons = new int[]{R.drawable.start_time, R.drawable.end_time, R.drawable.date, R.drawable.reason, R.drawable.remarks};
			infoKeys = getResources().getStringArray(R.array.log_info_add_mul_keys);
			infoValues = new String[]{startTime, endTime, startDate, reason, remarks};
		}
		ArrayList<HashMap<String, Object>> items = new ArrayList<HashMap<String, Object>>();
		// The loop is bounded by the resource key array, so the icon and value arrays must be at
		// least that long.
		for (int i = 0, length = infoKeys.length; i < length; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("img", infoIcons[i]);
			map.put("key", infoKeys[i]);
			map.put("value", infoValues[i]);
			items.add(map);
		}
		
		SimpleAdapter adapter = new SimpleAdapter(this, items, R.layout.ot_info_add_item,
                new String[] {"img", "key", "value"}, new int[] {R.id.add_img, R.id.add_key, R.id.add_value});
		setListAdapter(adapter);
	}
	
	private void initButtons() {
		saveButton = (Button) this.findViewById(R.id.button_start);
		saveButton.setText(R.string.button_save);
		saveButton.setOnClickListener(new AddInfoSaveClickListener(this));
		cancelButton = (Button) this.findViewById(R.id.button_close);
		cancelButton.setText(R.string.button_close);
		cancelButton.setOnClickListener(new AddInfoCloseClickListener(this));
	}
	
	/**
	 * Splits the range into day strings, looks up a stored record for each and picks one of three
	 * outcomes by the sign of status * addStatus. It is positive only when no day has a record,
	 * and then it saves at once. It is negative when records exist but none may be overwritten,
	 * and zero when any may be, which asks before overwriting. Example: two days where the second
	 * holds an "A" record give status 0, product 0 and WHAT_SAVE_ENFORCE, even if the other day
	 * blocks.
	 */
	final void validateAndSave() {
		long start = CommonUtils.parseDate(startDate, "yyyy-MM-dd").getTime();
		long end = CommonUtils.parseDate(endDate, "yyyy-MM-dd").getTime();
		// Adding one millisecond keeps endDate itself in the range, because buildDateList stops
		// before its bound; equal start and end dates give one entry.
		dateList = buildDateList(start, end + 1);
		validDates = new ArrayList();
		// addStatus turns -1 when an existing record blocks a single add,
		// status turns 0 when an existing record may be overwritten
		int addStatus = 1;
		int status = 1;
		for (Iterator iterator = dateList.iterator(); iterator.hasNext();) {
			String date = (String) iterator.next();
			OtLogInfo current = overtimeStore.findByDate(date);
			if (current != null) {
				if ("A".equals(current.getAddType())) {
					validDates.add(date);
					status = 0;
				} else {
					if ("A".equals(otType)) {
						addStatus = -1;
					} else {
						validDates.add(date);
						status = 0;
					}
				}
			}
		}
		
		if (status * addStatus > 0) {
			// The progress dialog is dismissed only on this path; the other two outcomes do not
			// touch it.
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			// saveRecords returns the store's code, and only 0 counts as success.
			if (saveRecords(dateList, validDates) == 0) {
				sendResultMessage(WHAT_SAVE);
    		} else {
    			sendResultMessage(WHAT_SAVE_ERROR);
    		}
		} else if (status * addStatus < 0) {
			sendResultMessage(WHAT_SAVE_IGNORE);
		} else {
			sendResultMessage(WHAT_SAVE_ENFORCE);
		}
	}
	
	/**
	 * Builds one record per date, each with the same type, times, reason and remarks, and hands
	 * them to the store with the dates that already hold records. validateAndSave passes
	 * validDates, which is empty on its direct-save path.
	 */
	int saveRecords(List dateList, List currentOTDates) {
		List records = new ArrayList();
		for (Iterator iterator = dateList.iterator(); iterator.hasNext();) {
			String date = (String) iterator.next();
			OtLogInfo record = new OtLogInfo();
			record.setAddType(otType);
			record.setStartTime(startTime);
			record.setEndTime(endTime);
			record.setOtDate(date);
			record.setReason(reason);
			record.setRemarks(remarks);
			records.add(record);
		}
		return overtimeStore.saveLogs(records, currentOTDates);
	}
	
	/**
	 * Steps one calendar day at a time up to end, exclusive, so a daylight-saving change neither
	 * repeats nor skips a date. A start three days before the date parsed as end, with the +1
	 * bound, gives four entries.
	 */
	private List buildDateList(long start, long end) {
		List list = new ArrayList();
		Calendar date = Calendar.getInstance();
		for (date.setTimeInMillis(start); date.getTimeInMillis() < end; date.add(Calendar.DAY_OF_MONTH, 1)) {
			list.add(CommonUtils.formatDate(date.getTime(), "yyyy-MM-dd"));
		}
		return list;
	}

	/**
	 * Posts the outcome to the handler instead of showing a dialog here; the what value is a
	 * WHAT_SAVE code, which onCreateDialog also takes as a dialog id.
	 */
	void sendResultMessage(int what) {
		Message msg = Message.obtain();
		msg.what = what;
		handler.sendMessage(msg);
	}
	
    /**
     * Sets the heading for the type, defaults both times to the current minute and both dates to
     * today. With equal start and end times, a save right away fails isValidRange, and the empty
     * reason would fail it too.
     */
    private void initForType(String type) {
    	TextView typeField = (TextView) findViewById(R.id.type_text);
    	if ("M".equals(type)) {
    		typeField.setText(R.string.list_button_mul);
    	} else if ("A".equals(type)) {
    		typeField.setText(R.string.list_button_add);
    	}
    	
    	Date today = new Date();
    	startTime = timeFormat.format(today);
    	endTime = startTime;
    	startDate = dateFormat.format(today);
    	endDate = startDate;
    	reason = "";
    	remarks = "";
    }
    
    /**
     * Managed dialogs are cached by the activity after their first creation, so a picker opens at
     * the moment of its first showing, not at the stored field values. Each save outcome maps to
     * an alert whose listener, built with this activity, handles the answer; only the overwrite
     * question gets a second button listener.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        Date today = new Date();
		int hour = today.getHours();
		int min = today.getMinutes();
		// Date.getYear counts from 1900 and getMonth from 0, which is the zero-based month
		// DatePickerDialog expects.
		int year = today.getYear() + 1900;
		int month = today.getMonth();
		int day = today.getDate();
        switch (id) {
        case DIALOG_EDIT_START_TIME:
        	// The true argument selects the 24-hour clock, matching the "HH:mm" field format.
        	TimePickerDialog startTimeDialog = new TimePickerDialog(this, startTimeListener, hour, min, true);
        	startTimeDialog.setTitle(R.string.ot_start_time);
        	dialog = startTimeDialog;
        	break;
        case DIALOG_EDIT_END_TIME:
        	TimePickerDialog endTimeDialog = new TimePickerDialog(this, endTimeListener, hour, min, true);
        	endTimeDialog.setTitle(R.string.ot_end_time);
        	dialog = endTimeDialog;
            break;
        case DIALOG_EDIT_START_DATE:
        	DatePickerDialog startDateDialog = new DatePickerDialog(this, startDateListener, year, month, day);
        	startDateDialog.setTitle(R.string.ot_start_date);
        	dialog = startDateDialog;
            break;
        case DIALOG_EDIT_END_DATE:
        	DatePickerDialog endDateDialog = new DatePickerDialog(this, endDateListener, year, month, day);
        	endDateDialog.setTitle(R.string.ot_end_date);
        	dialog = endDateDialog;
            break;
        case DIALOG_INVALID_TIME:
        	dialog = CommonUtils.createDialog(
        			this, 
        			getResources().getString(R.string.alert_invalid_time_range_title), 
        			getResources().getString(R.string.alert_invalid_time_range), 
        			android.R.drawable.ic_dialog_alert, 
        			new AddInfoDialogClickListener(this), 
        			null);
            break;
        case DIALOG_INVALID_REASON:
        	dialog = CommonUtils.createDialog(
        			this, 
        			getResources().getString(R.string.alert_invalid_ot_reason_title), 
        			getResources().getString(R.string.alert_invalid_ot_reason), 
        			android.R.drawable.ic_dialog_alert, 
        			new AddInfoCancelDialogListener(this), 
        			null);
            break;
        case WHAT_SAVE:
        	dialog = CommonUtils.createDialog(
        			this, 
        			getResources().getString(R.string.alert_save_success_title), 
        			getResources().getString(R.string.alert_save_success), 
        			android.R.drawable.ic_dialog_alert, 
        			new AddInfoFinishDialogListener(this), 
        			null);
        	break;
        case WHAT_SAVE_ERROR:
        	dialog = CommonUtils.createDialog(
        			this, 
        			getResources().getString(R.string.alert_save_fail_title), 
        			getResources().getString(R.string.alert_save_fail), 
        			android.R.drawable.ic_dialog_alert, 
        			new AddInfoDismissDialogListener(this), 
        			null);
        	break;
        case WHAT_SAVE_IGNORE:
        	dialog = CommonUtils.createDialog(
        			this, 
        			getResources().getString(R.string.alert_existing_record_title), 
        			getResources().getString(R.string.alert_save_ignore), 
        			android.R.drawable.ic_dialog_alert, 
        			new AddInfoIgnoreDialogListener(this), 
        			null);
        	break;
        case WHAT_SAVE_ENFORCE:
        	dialog = CommonUtils.createDialog(
        			this, 
        			getResources().getString(R.string.alert_existing_record_title), 
        			getResources().getString(R.string.alert_save_enforce), 
        			android.R.drawable.ic_dialog_alert, 
        			new AddInfoConfirmDialogListener(this), 
        			new AddInfoDialogListener(this));
        	break;
        default:
            break;
        }
        return dialog;
    }
    
    /**
     * Checks in order that the end time is strictly after the start time, the start date is not
     * after the end date and the reason is not empty. The first failure shows its alert and skips
     * the later checks. Times are parsed as time of day alone, so 22:00 to 01:00 fails even over
     * two dates. A parse failure before the times are read leaves both at 0, which the equal-times
     * check then also reports.
     */
    final boolean isValidRange() {
    	long start = 0;
    	long startDay = 0;
    	long end = 0;
    	long endDay = 0;
    	boolean result = true;
    	try {
    		startDay = dateFormat.parse(startDate).getTime();
    		endDay = dateFormat.parse(endDate).getTime();
    		start = timeFormat.parse(startTime).getTime();
    		end = timeFormat.parse(endTime).getTime();
    	} catch (ParseException e) {
    		Log.e(LOG_TAG, e.getMessage());
    		e.printStackTrace();
    		result = false;
    	}
    	if (end < start || end == start) {
    		showDialog(DIALOG_INVALID_TIME);
			result = false;
    	} else if (startDay > endDay) {
			showDialog(DIALOG_INVALID_TIME);
			result = false;
		} else {
			if (CommonUtils.isEmptyString(reason)) {
				showDialog(DIALOG_INVALID_REASON);
				result = false;
			}
		}
    	return result;
    }
    
    /**
     * Row positions map to actions per type. For "A", rows 0 to 3 open the matching picker and
     * rows 4 and 5 the reason and remarks screens. For "M", rows 0 to 2 open pickers, so there is
     * no end-date row, and rows 3 and 4 open the text screens.
     */
    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
    	super.onListItemClick(l, v, position, id);
    	Log.i(LOG_TAG, "click position is " + position);
    	Intent intent;
    	Bundle bundle;
    	if ("A".equals(otType)) {
	    	switch (position) {
	    	case DIALOG_EDIT_START_TIME:
	    		showDialog(DIALOG_EDIT_START_TIME);
	    		break;
	    	case DIALOG_EDIT_END_TIME:
	    		showDialog(DIALOG_EDIT_END_TIME);
	    		break;
	    	case DIALOG_EDIT_START_DATE:
	    		showDialog(DIALOG_EDIT_START_DATE);
	    		break;
	    	case DIALOG_EDIT_END_DATE:
	    		showDialog(DIALOG_EDIT_END_DATE);
	    		break;
	    	case 4:
	    		// The screen is started by action string, so an activity with a matching intent
	    		// filter must exist for it to resolve; it gets the current text under its own key.
	    		intent = new Intent("overtimelog_activity_reason");
	    		bundle = new Bundle();
	    		bundle.putString("reason_content", reason);
	    		intent.putExtras(bundle);
	    		startActivityForResult(intent, REQUEST_CODE);
	    		break;
	    	case 5:
	    		intent = new Intent("overtimelog_activity_remarks");
	    		bundle = new Bundle();
	    		bundle.putString("remarks_content", remarks);
	    		intent.putExtras(bundle);
	    		startActivityForResult(intent, REQUEST_CODE);
	    		break;
	    	default:
	    		break;
	    	}
    	} else if ("M".equals(otType)) {
	    	switch (position) {
	    	case DIALOG_EDIT_START_TIME:
	    		showDialog(DIALOG_EDIT_START_TIME);
	    		break;
	    	case DIALOG_EDIT_END_TIME:
	    		showDialog(DIALOG_EDIT_END_TIME);
	    		break;
	    	case DIALOG_EDIT_START_DATE:
	    		showDialog(DIALOG_EDIT_START_DATE);
	    		break;
	    	case 3:
	    		intent = new Intent("overtimelog_activity_reason");
	    		bundle = new Bundle();
	    		bundle.putString("reason_content", reason);
	    		intent.putExtras(bundle);
	    		startActivityForResult(intent, REQUEST_CODE);
	    		break;
	    	case 4:
	    		intent = new Intent("overtimelog_activity_remarks");
	    		bundle = new Bundle();
	    		bundle.putString("remarks_content", remarks);
	    		intent.putExtras(bundle);
	    		startActivityForResult(intent, REQUEST_CODE);
	    		break;
	    	default:
	    		break;
	    	}
    	}
    }

	/**
	 * A null intent leaves both fields unchanged and skips the refresh; otherwise the result code
	 * picks the field to replace with the "result" extra, and the list is rebuilt even for an
	 * unknown code.
	 */
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			switch (resultCode) {
	    	case RESULT_CODE_REASON:
	    		reason = bundle.getString("result");
	    		break;
	    	case RESULT_CODE_REMARKS:
	    		remarks = bundle.getString("result");
	    		break;
	    	default:
	    		break;
	    	}
	    	refreshList();
		}
	}

	/**
	 * Ends the banner ad if the layout holds one; any exception is only logged, so teardown goes
	 * on.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			AdView bannerAd = (AdView) findViewById(R.id.bannerAd);
			if (bannerAd != null) {
				bannerAd.onDestroy();
			}
		} catch (Exception e) {
			Log.e(LOG_TAG, e.getMessage());
		}
	}
	
	/**
	 * This analytics call is paired with the one in onResume.
	 */
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
