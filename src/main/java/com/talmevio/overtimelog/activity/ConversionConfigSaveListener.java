/*
 * Validates and saves the overtime pay conversion settings shown in ConversionConfigActivity. On a
 * click it reads four rate fields for each of the normal, weekend and holiday groups. An empty
 * field is filled from that group's stored config, and typed text is checked against a decimal
 * pattern. Each group is gathered into ContentValues tagged N, W or H. The three sets are written
 * through configStore only when every field passes; otherwise the dialog for the last failing
 * field opens, and the rates reload afterwards on every path.
 */
package com.talmevio.overtimelog.activity;

import android.content.ContentValues;
import android.view.View;
import android.widget.Toast;

import com.talmevio.overtimelog.R;
import com.talmevio.overtimelog.common.CommonUtils;

class ConversionConfigSaveListener implements View.OnClickListener {
	final ConversionConfigActivity activity;
	
	ConversionConfigSaveListener(ConversionConfigActivity act) {
		activity = act;
	}
	@Override
	public void onClick(View v) {
		try {
        	// Each flag records whether its group of fields passed. Any invalid field clears its
        	// group's flag, and that blocks every save.
        	boolean normalValid, weekendValid, holidayValid;
        	normalValid = weekendValid = holidayValid = true;
        	// Stays 0 only while every field passes. Each failing check writes its own negative
        	// id, so whenever showDialog runs below, id is one of -1 to -12.
        	int id = 0;
        	
        	ContentValues normalValues = new ContentValues();
        	String restHour = this.activity.normalRestPerHourText.getText().toString();
        	// An empty field is not an error. The group's stored value is both written back into
        	// the text box and saved, so the box shows that value even when another field blocks
        	// the save.
        	if (CommonUtils.isEmptyString(restHour)) {
        		// use default value
            	this.activity.normalRestPerHourText.setText(String.valueOf(
            			this.activity.normalConfig.getRestPerHour()));
            	normalValues.put("rest_per_hour", 
            			this.activity.normalConfig.getRestPerHour());
        	} else {
        		// Accepts non-negative decimals with at most five fraction digits, such as 0.5, 7, 100
        		// or 12.25. A leading dot, a sign or a leading zero like 05 is rejected.
        		if (!restHour.matches("0(\\.\\d{1,5})?|([1-9]0*){1,3}(\\.\\d{1,5})?")) {
        			// A later failure overwrites this id. A bad normal rest field (-2) followed by
        			// a bad holiday income field (-9) leaves -9, so only the last failing field
        			// gets its dialog.
        			id = -2;
        			normalValid = false;
        		} else {
            		// Valid input is stored as the typed string, while a default goes in as the
            		// value the config getter returns.
            		normalValues.put("rest_per_hour", restHour);
        		}
        	}
        	String incomeHour = this.activity.normalIncomePerHourText.getText().toString();
        	if (CommonUtils.isEmptyString(incomeHour)) {
        		// use default value
            	this.activity.normalIncomePerHourText.setText(String.valueOf(
            			this.activity.normalConfig.getIncomePerHour()));
            	normalValues.put("income_per_hour", 
            			this.activity.normalConfig.getIncomePerHour());
        	} else {
        		// This is the same pattern as above. The integer part must be one to three runs,
        		// each a non-zero digit followed by any zeros. So 1000 (one run) and 101 (two
        		// runs) pass, but 1234 needs four runs and fails.
        		if (!incomeHour.matches("0(\\.\\d{1,5})?|([1-9]0*){1,3}(\\.\\d{1,5})?")) {
        			id = -1;
        			normalValid = false;
        		} else {
            		normalValues.put("income_per_hour", incomeHour);
        		}
        	}
        	String bothRestHour = this.activity.normalBothRestPerHourText.getText().toString();
        	if (CommonUtils.isEmptyString(bothRestHour)) {
        		// use default value
        		this.activity.normalBothRestPerHourText.setText(String.valueOf(
        				this.activity.normalConfig.getBothRestPerHour()));
        		normalValues.put("both_rest_per_hour", 
        				this.activity.normalConfig.getBothRestPerHour());
        	} else {
        		if (!bothRestHour.matches(
        				"0(\\.\\d{1,5})?|([1-9]0*){1,3}(\\.\\d{1,5})?")) {
        			// Ids within a group do not follow field order: rest is -2, income -1, both
        			// rest -4 and both income -3. The weekend and holiday groups repeat this
        			// pattern shifted by -4 and -8.
        			id = -4;
        			normalValid = false;
        		} else {
        			normalValues.put("both_rest_per_hour", 
        					bothRestHour);
        		}
        	}
        	String bothIncomeHour = this.activity.normalBothIncomePerHourText.getText().toString();
        	if (CommonUtils.isEmptyString(bothIncomeHour)) {
        		// use default value
            	this.activity.normalBothIncomePerHourText.setText(String.valueOf(
            			this.activity.normalConfig.getBothIncomePerHour()));
            	normalValues.put("both_income_per_hour", 
            			this.activity.normalConfig.getBothIncomePerHour());
        	} else {
        		if (!bothIncomeHour.matches(
        				"0(\\.\\d{1,5})?|([1-9]0*){1,3}(\\.\\d{1,5})?")) {
        			id = -3;
        			normalValid = false;
        		} else {
        			normalValues.put("both_income_per_hour", 
        					bothIncomeHour);
        		}
        	}
        	
        	// Each group's values carry its type code: N here, then W and H below. These are the
        	// same codes that OTTypeCheckChangeListener assigns.
        	normalValues.put("config_ot_type", 
        			"N");
        	
        	// Weekend group follows the same rules, and a failure clears weekendValid.
        	ContentValues weekendValues = new ContentValues();
        	// restHour and the other three strings are reused for every group. Each is reassigned
        	// before its check, so no normal-group text carries into the weekend checks.
        	restHour = this.activity.weekendRestPerHourText.getText().toString();
        	if (CommonUtils.isEmptyString(restHour)) {
        		// use default value
        		this.activity.weekendRestPerHourText.setText(String.valueOf(
        				this.activity.weekendConfig.getRestPerHour()));
        		weekendValues.put("rest_per_hour", 
        				this.activity.weekendConfig.getRestPerHour());
        	} else {
        		if (!restHour.matches("0(\\.\\d{1,5})?|([1-9]0*){1,3}(\\.\\d{1,5})?")) {
        			id = -6;
        			weekendValid = false;
        		} else {
        			weekendValues.put("rest_per_hour", restHour);
        		}
        	}
        	incomeHour = this.activity.weekendIncomePerHourText.getText().toString();
        	if (CommonUtils.isEmptyString(incomeHour)) {
        		// use default value
            	this.activity.weekendIncomePerHourText.setText(String.valueOf(
            			this.activity.weekendConfig.getIncomePerHour()));
            	weekendValues.put("income_per_hour", 
            			this.activity.weekendConfig.getIncomePerHour());
        	} else {
        		if (!incomeHour.matches("0(\\.\\d{1,5})?|([1-9]0*){1,3}(\\.\\d{1,5})?")) {
        			id = -5;
        			weekendValid = false;
        		} else {
            		weekendValues.put("income_per_hour", 
            				incomeHour);
        		}
        	}
        	bothRestHour = this.activity.weekendBothRestPerHourText.getText().toString();
        	if (CommonUtils.isEmptyString(bothRestHour)) {
        		// use default value
        		this.activity.weekendBothRestPerHourText.setText(String.valueOf(
        				this.activity.weekendConfig.getBothRestPerHour()));
        		weekendValues.put("both_rest_per_hour", 
        				this.activity.weekendConfig.getBothRestPerHour());
        	} else {
        		if (!bothRestHour.matches("0(\\.\\d{1,5})?|([1-9]0*){1,3}(\\.\\d{1,5})?")) {
        			id = -8;
        			weekendValid = false;
        		} else {
        			weekendValues.put("both_rest_per_hour", 
        					bothRestHour);
        		}
        	}
        	bothIncomeHour = this.activity.weekendBothIncomePerHourText.getText().toString();
        	if (CommonUtils.isEmptyString(bothIncomeHour)) {
        		// use default value
        		this.activity.weekendBothIncomePerHourText.setText(String.valueOf(
        				this.activity.weekendConfig.getBothIncomePerHour()));
        		weekendValues.put("both_income_per_hour", 
        				this.activity.weekendConfig.getBothIncomePerHour());
        	} else {
        		if (!bothIncomeHour.matches(
        				"0(\\.\\d{1,5})?|([1-9]0*){1,3}(\\.\\d{1,5})?")) {
        			id = -7;
        			weekendValid = false;
        		} else {
        			weekendValues.put("both_income_per_hour", 
        					bothIncomeHour);
        		}
        	}
        	
        	weekendValues.put("config_ot_type", 
        			"W");
        	
        	// Holiday group follows the same rules, and a failure clears holidayValid.
        	ContentValues holidayValues = new ContentValues();
        	restHour = this.activity.holidayRestPerHourText.getText().toString();
        	if (CommonUtils.isEmptyString(restHour)) {
        		// use default value
        		this.activity.holidayRestPerHourText.setText(String.valueOf(
        				this.activity.holidayConfig.getRestPerHour()));
        		holidayValues.put("rest_per_hour", 
        				this.activity.holidayConfig.getRestPerHour());
        	} else {
        		if (!restHour.matches("0(\\.\\d{1,5})?|([1-9]0*){1,3}(\\.\\d{1,5})?")) {
        			id = -10;
        			holidayValid = false;
        		} else {
        			holidayValues.put("rest_per_hour", restHour);
        		}
        	}
        	incomeHour = this.activity.holidayIncomePerHourText.getText().toString();
        	if (CommonUtils.isEmptyString(incomeHour)) {
        		// use default value
        		this.activity.holidayIncomePerHourText.setText(String.valueOf(
        				this.activity.holidayConfig.getIncomePerHour()));
        		holidayValues.put("income_per_hour", 
        				this.activity.holidayConfig.getIncomePerHour());
        	} else {
        		if (!incomeHour.matches("0(\\.\\d{1,5})?|([1-9]0*){1,3}(\\.\\d{1,5})?")) {
        			id = -9;
        			holidayValid = false;
        		} else {
        			holidayValues.put("income_per_hour", 
        					incomeHour);
        		}
        	}
        	bothRestHour = this.activity.holidayBothRestPerHourText.getText().toString();
        	if (CommonUtils.isEmptyString(bothRestHour)) {
        		// use default value
        		this.activity.holidayBothRestPerHourText.setText(String.valueOf(
        				this.activity.holidayConfig.getBothRestPerHour()));
        		holidayValues.put("both_rest_per_hour", 
        				this.activity.holidayConfig.getBothRestPerHour());
        	} else {
        		if (!bothRestHour.matches("0(\\.\\d{1,5})?|([1-9]0*){1,3}(\\.\\d{1,5})?")) {
        			id = -12;
        			holidayValid = false;
        		} else {
        			holidayValues.put("both_rest_per_hour", 
        					bothRestHour);
        		}
        	}
        	bothIncomeHour = this.activity.holidayBothIncomePerHourText.getText().toString();
        	if (CommonUtils.isEmptyString(bothIncomeHour)) {
        		// use default value
        		this.activity.holidayBothIncomePerHourText.setText(String.valueOf(
        				this.activity.holidayConfig.getBothIncomePerHour()));
        		holidayValues.put("both_income_per_hour", 
        				this.activity.holidayConfig.getBothIncomePerHour());
        	} else {
        		if (!bothIncomeHour.matches("0(\\.\\d{1,5})?|([1-9]0*){1,3}(\\.\\d{1,5})?")) {
        			id = -11;
        			holidayValid = false;
        		} else {
        			holidayValues.put("both_income_per_hour", 
        					bothIncomeHour);
        		}
        	}
        	
        	holidayValues.put("config_ot_type", 
        			"H");
        	
        	// Writing waits until all twelve fields pass, so one bad field blocks all three
        	// groups. The updates run in the order normal, weekend, holiday. If one throws, the
        	// catch reports an error, and any update already made is not rolled back here.
        	if (normalValid && weekendValid && holidayValid) {
	        	this.activity.configStore.update(normalValues);        	
	        	this.activity.configStore.update(weekendValues);
	        	this.activity.configStore.update(holidayValues);
	        	// The success toast appears only after all three update calls have returned.
	        	Toast.makeText(this.activity, 
	        			R.string.message_conversion_update_success, 
	        			Toast.LENGTH_LONG).show();
        	} else {
        		// id holds the dialog of the last invalid field
        		activity.showDialog(id);
        	}
        	
        } catch (Exception e) {
        	// Any exception in the try, from reading a field to the last update, lands here. It
        	// shows the error toast in place of the success toast or a dialog.
        	Toast.makeText(this.activity,
        			R.string.message_conversion_update_error,
        			Toast.LENGTH_LONG).show();
        }
		// Runs on every path: after a save, after an invalid field and after an exception.
		activity.loadRates();
	}

}
