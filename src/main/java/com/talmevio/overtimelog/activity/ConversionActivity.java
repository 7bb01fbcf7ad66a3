/*
 * Lets the user choose a date range in a two-row list, with the start defaulting to today and the
 * end to one month later. Each row opens a date picker. The listener classes built with this
 * activity write the chosen dates back into the package-visible fields, and isValidRange checks
 * the range and shows an alert when it fails.
 */
package com.talmevio.overtimelog.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ListActivity;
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

import net.youmi.android.AdView;

public class ConversionActivity extends ListActivity {
	private static final String LOG_TAG = "[OTLog]";
	String startDate;
	String endDate;
	private String remarks;
	private Button startButton;
	private Button endButton;
	/**
	 * Fixed when the activity is built; the start default and the start picker both use it, so a
	 * screen left open keeps that day.
	 */
	private Date today = new Date();
	/**
	 * Holds the end default, today plus one month, and also seeds the end picker in
	 * onCreateDialog.
	 */
	private Calendar calendar;
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	private DatePickerDialog.OnDateSetListener startDateListener = new ConversionStartDateSetListener(this);
	private DatePickerDialog.OnDateSetListener endDateListener = new ConversionEndDateSetListener(this);
	
	@Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        Log.i(LOG_TAG, "Into ConversionActivity");
        setContentView(R.layout.ot_info_add);
        initDates();
		initButtons();
		refreshList();
	}
	
	private void initDates() {
		TextView typeField = (TextView) findViewById(R.id.type_text);
    	typeField.setText(R.string.list_button_convert);
    	calendar = Calendar.getInstance();
    	calendar.setTime(today);
    	// Calendar clamps the day when the next month is shorter, so the 31st followed by a 30-day
    	// month gives the 30th.
    	calendar.add(Calendar.MONTH, 1);
		startDate = dateFormat.format(today);
    	endDate = dateFormat.format(calendar.getTime());
	}
	
	private void initButtons() {
		startButton = (Button) this.findViewById(R.id.button_start);
		startButton.setText(R.string.button_convert);
		startButton.setOnClickListener(new ConversionSubmitClickListener(this));
		endButton = (Button) this.findViewById(R.id.button_close);
		endButton.setText(R.string.button_close);
		endButton.setOnClickListener(new ConversionCloseClickListener(this));
	}
	
	/**
	 * Rows come from the key resource array by index, so each index must exist in the icon and
	 * value arrays too; onListItemClick maps rows 0 and 1 to the start and end pickers.
	 */
	final void refreshList() {
		String[] infoKeys = null;
    	String[] infoValues = null;
		int[] infoIcons = null;
		infoIcons = new int[]{R.drawable.start_date, R.drawable.end_date};
		infoKeys = getResources().getStringArray(R.array.log_info_convert_keys);
		infoValues = new String[]{startDate, endDate, remarks};
		ArrayList<HashMap<String, Object>> items = new ArrayList<HashMap<String, Object>>();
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
	
	/**
	 * Ids 0 and 1 are the start and end pickers and 2 is the invalid-range alert. The pickers open
	 * at the default dates, not the current field values, and the activity caches each dialog
	 * after its first creation.
	 */
	@Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
		int year = today.getYear() + 1900;
		int month = today.getMonth();
		int day = today.getDate();
		int endYear = calendar.get(Calendar.YEAR);
		int endMonth = calendar.get(Calendar.MONTH);
		int endDay = calendar.get(Calendar.DAY_OF_MONTH);
        switch (id) {
        case 0:
        	DatePickerDialog startDateDialog = new DatePickerDialog(this, startDateListener, year, month, day);
        	dialog = startDateDialog;
            break;
        case 1:
        	DatePickerDialog endDateDialog = new DatePickerDialog(this, endDateListener, endYear, endMonth, endDay);
        	dialog = endDateDialog;
            break;
        case 2:
        	dialog = CommonUtils.createDialog(
        			this, 
        			getResources().getString(R.string.alert_invalid_time_range_title), 
        			getResources().getString(R.string.alert_invalid_time_range), 
        			android.R.drawable.ic_dialog_alert, 
        			new ConversionDialogClickListener(this), 
        			null);
            break;
        default:
            break;
        }
        return dialog;
    }
    
    /**
     * Equal dates pass; only an end before the start is rejected. If startDate fails to parse,
     * both values stay 0, no alert shows, and only the false result reports it.
     */
    final boolean isValidRange() {
    	long start = 0;
    	long end = 0;
    	boolean result = true;
    	try {
    		start = dateFormat.parse(startDate).getTime();
    		end = dateFormat.parse(endDate).getTime();
    	} catch (ParseException e) {
    		Log.e(LOG_TAG, e.getMessage());
    		e.printStackTrace();
    		result = false;
    	}
    	if (end < start) {
    		showDialog(2);
			result = false;
    	}
    	return result;
    }
    
    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
    	super.onListItemClick(l, v, position, id);
    	Log.i(LOG_TAG, "click position is " + position);
    	switch (position) {
    	case 0:
    		showDialog(0);
    		break;
    	case 1:
    		showDialog(1);
    		break;
    	default:
    		break;
    	}
    }

	/**
	 * The ad teardown and the analytics pause and resume calls below match those of the add
	 * screen.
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
