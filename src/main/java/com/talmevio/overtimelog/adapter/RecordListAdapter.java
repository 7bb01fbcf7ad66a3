/*
 * Renders each overtime record as a detailed row with date, type label, reason, time span, hours
 * and remarks, plus four amounts derived from the hours. The record type selects one of the three
 * rate sets given at construction. Each amount is that set's per-hour figure times the hours.
 */
package com.talmevio.overtimelog.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.talmevio.overtimelog.R;
import com.talmevio.overtimelog.common.CommonUtils;
import com.talmevio.overtimelog.model.OtConfig;
import com.talmevio.overtimelog.model.OtLogInfo;

import java.util.ArrayList;

public class RecordListAdapter extends ArrayAdapter {
	
	private Context context;
	private ArrayList records;
	private OtConfig normalRates;
	private OtConfig weekendRates;
	private OtConfig holidayRates;
	
	/**
	 * getView reads records from this field, so it must hold the same items, in the same order, as
	 * the list handed to ArrayAdapter.
	 */
	public RecordListAdapter(
			Context context, 
			int layoutResourceId, 
			ArrayList records, 
			OtConfig normalRates, 
			OtConfig weekendRates, 
			OtConfig holidayRates
			) {
        super(context, layoutResourceId, records);
        this.context = context;
        this.records = records;
        this.normalRates = normalRates;
        this.weekendRates = weekendRates;
        this.holidayRates = holidayRates;
    }
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused when the list view passes one, so every field below is set on
        // each call to replace the previous record's values.
        View row = convertView;
        if (row == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(R.layout.i_ot_record_info_layout, null);
        }
        
        OtLogInfo record = (OtLogInfo) records.get(position);

        ((TextView) row.findViewById(R.id.ot_date)).setText(record.getOtDate());
        
        String otType = record.getOtType();
        TextView otTypeField = (TextView) row.findViewById(R.id.ot_type);
        ((TextView) row.findViewById(R.id.ot_reason)).setText(record.getReason());
        
        String startTime = record.getStartTime();
        String endTime = record.getEndTime();
        ((TextView) row.findViewById(R.id.ot_time)).setText(startTime + " - " + endTime);
        
        
        // Hours come back as text and are parsed into a double below, so calculateHours must
        // return a number string.
        String otHours = CommonUtils.calculateHours(startTime, endTime);
        ((TextView) row.findViewById(R.id.ot_hours)).setText(otHours);
        
        TextView incomeField = (TextView) row.findViewById(R.id.ot_income);
        TextView restField = (TextView) row.findViewById(R.id.ot_rest);
        TextView bothIncomeField = (TextView) row.findViewById(R.id.ot_both_income);
        TextView bothRestField = (TextView) row.findViewById(R.id.ot_both_rest);
        
        double hours = Double.parseDouble(otHours);
        // "N" picks normal rates and "W" weekend rates. Any other type, null included, falls
        // through to holiday rates.
        if ("N".equals(otType)) {
        	otTypeField.setText(R.string.log_info_ot_type_night);
        	// Each amount is rate times hours, printed with String.valueOf: a rate of 20 over 2.5
        	// hours shows "50.0".
        	incomeField.setText(String.valueOf(normalRates.getIncomePerHour() * hours));
        	restField.setText(String.valueOf(normalRates.getRestPerHour() * hours));
        	bothIncomeField.setText(String.valueOf(normalRates.getBothIncomePerHour() * hours));
        	bothRestField.setText(String.valueOf(normalRates.getBothRestPerHour() * hours));
        } else if ("W".equals(otType)) {
        	otTypeField.setText(R.string.log_info_ot_type_weekday);
        	incomeField.setText(String.valueOf(weekendRates.getIncomePerHour() * hours));
        	restField.setText(String.valueOf(weekendRates.getRestPerHour() * hours));
        	bothIncomeField.setText(String.valueOf(weekendRates.getBothIncomePerHour() * hours));
        	bothRestField.setText(String.valueOf(weekendRates.getBothRestPerHour() * hours));
        } else {
        	otTypeField.setText(R.string.log_info_ot_type_holiday);
        	incomeField.setText(String.valueOf(holidayRates.getIncomePerHour() * hours));
        	restField.setText(String.valueOf(holidayRates.getRestPerHour() * hours));
        	bothIncomeField.setText(String.valueOf(holidayRates.getBothIncomePerHour() * hours));
        	bothRestField.setText(String.valueOf(holidayRates.getBothRestPerHour() * hours));
        }
        
        ((TextView) row.findViewById(R.id.ot_remarks)).setText(record.getRemarks());
        return row;
    }

}
