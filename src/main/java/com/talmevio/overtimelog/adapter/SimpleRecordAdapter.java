/*
 * Renders each overtime record as a brief row with date, type label, reason, time span, hours and
 * remarks, without the rate-based amounts.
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
import com.talmevio.overtimelog.model.OtLogInfo;

import java.util.ArrayList;

public class SimpleRecordAdapter extends ArrayAdapter {
	
	private Context context;
	private ArrayList records;
	
	public SimpleRecordAdapter(
			Context context, 
			int layoutResourceId, 
			ArrayList records
			) {
        super(context, layoutResourceId, records);
        this.context = context;
        this.records = records;
    }
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused when given, and every text field is set again below so no value
        // from an earlier record is left.
        View row = convertView;
        if (row == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(R.layout.i_ot_record_info_brief_layout, null);
        }
        
        OtLogInfo record = (OtLogInfo) records.get(position);

        ((TextView) row.findViewById(R.id.ot_date)).setText(record.getOtDate());
        
        String otType = record.getOtType();
        TextView otTypeField = (TextView) row.findViewById(R.id.ot_type);
        // Same type mapping as the detailed list: "N" is normal, "W" is weekend, and anything else,
        // null too, is holiday.
        if ("N".equals(otType)) {
        	otTypeField.setText(R.string.log_info_ot_type_night);
        } else if ("W".equals(otType)) {
        	otTypeField.setText(R.string.log_info_ot_type_weekday);
        } else {
        	otTypeField.setText(R.string.log_info_ot_type_holiday);
        }
        
        ((TextView) row.findViewById(R.id.ot_reason)).setText(record.getReason());
        
        // The times are shown as stored and also passed to calculateHours, whose text is displayed
        // as is, without parsing.
        String startTime = record.getStartTime();
        String endTime = record.getEndTime();
        ((TextView) row.findViewById(R.id.ot_time)).setText(startTime + " - " + endTime);
        
        ((TextView) row.findViewById(R.id.ot_hours)).setText(CommonUtils.calculateHours(startTime, endTime));
        ((TextView) row.findViewById(R.id.ot_remarks)).setText(record.getRemarks());
        return row;
    }

}
