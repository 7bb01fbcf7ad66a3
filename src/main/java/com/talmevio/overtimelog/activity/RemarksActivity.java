package com.talmevio.overtimelog.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;

import com.mobclick.android.MobclickAgent;
import com.talmevio.overtimelog.R;

import net.youmi.android.AdView;

/**
 * Activity for display the remarks pad for add records page.
 * 
 */
public class RemarksActivity extends Activity {
	EditText remarksInput;

	private Button saveButton;
	private Button cancelButton;

	/**
	 * Initial the remarks input.
	 */
	private void initInput() {
		// No null check on the extras, so the activity must be started with a bundle. A missing
		// remarks_content leaves the input empty.
		Bundle extras = getIntent().getExtras();
		String remarksText = extras
				.getString("remarks_content");

		remarksInput = (EditText) findViewById(R.id.remark_input);
		remarksInput.setText(remarksText);
	}

	/**
	 * Initial the buttons.
	 */
	private void initButtons() {
		saveButton = (Button) findViewById(R.id.remarks_button_ok);
		saveButton.setOnClickListener(new RemarksSaveListener(this));

		cancelButton = (Button) findViewById(R.id.remarks_button_cancel);
		cancelButton.setOnClickListener(new RemarksCloseClickListener(this));
	}

	/**
	 * On create and initial viewer.
	 * 
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i("[OTLog]", "into RemarksActivity");
		setContentView(R.layout.remarks_main);

		// Both steps need the layout set above.
		initInput();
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
