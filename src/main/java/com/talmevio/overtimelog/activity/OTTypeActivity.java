package com.talmevio.overtimelog.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.mobclick.android.MobclickAgent;
import com.talmevio.overtimelog.R;

import net.youmi.android.AdView;

/**
 * Activity for display overtime type for add record page.
 * 
 */
public class OTTypeActivity extends Activity {
	private RadioGroup typeGroup;

	RadioButton normalRadio;
	RadioButton weekRadio;
	RadioButton holidayRadio;

	private Button okButton;
	private Button cancelButton;

	String otType;

	/**
	 * Initial the radio buttons.
	 */
	private void initRadioGroup() {
		typeGroup = (RadioGroup) findViewById(R.id.type_group);
		normalRadio = (RadioButton) findViewById(R.id.select_normal);
		weekRadio = (RadioButton) findViewById(R.id.select_week);
		holidayRadio = (RadioButton) findViewById(R.id.select_holiday);

		// N preselects normal and W preselects week. Anything else, including a missing extra,
		// preselects holiday.
		String typeExtra = getIntent().getStringExtra("ot_type_content");

		if ("N".equals(typeExtra)) {
			normalRadio.setChecked(true);
			otType = "N";
		} else if ("W".equals(typeExtra)) {
			weekRadio.setChecked(true);
			otType = "W";
		} else {
			holidayRadio.setChecked(true);
			otType = "H";
		}

		// Attached after the initial check, so the preselection does not fire the listener.
		typeGroup.setOnCheckedChangeListener(new OTTypeCheckChangeListener(this));
	}

	/**
	 * Initial the buttons.
	 */
	private void initButtons() {
		okButton = (Button) findViewById(R.id.button_ok);
		okButton.setOnClickListener(new TypeOkListener(this));

		cancelButton = (Button) findViewById(R.id.button_cancel);
		cancelButton.setOnClickListener(new OTTypeCloseListener(this));
	}

	/**
	 * On create and initial viewer.
	 * 
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i("[OTLog]", "into ConversionTypeActivity");
		setContentView(R.layout.ot_type_main);

		// Both steps need the layout set above.
		initRadioGroup();
		initButtons();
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
			// The layout may lack an ad view, hence the null check. Failures are only logged.
			AdView adview = (AdView) findViewById(R.id.adview_store);
			if (adview != null) {
				adview.onDestroy();
			}
		} catch (Exception e) {
			Log.e("[OTLog]", e.getMessage());
		}
	}

	/**
	 * Override the onPause function for UmengAnalyticsUtils.
	 * 
	 * @see android.app.Activity#onPause()
	 */
	@Override
	public void onPause() {
		super.onPause();
		// Paired with onResume so the analytics session covers only the time this screen is
		// visible.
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
