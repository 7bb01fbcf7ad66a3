package com.talmevio.overtimelog.activity;

import android.app.Dialog;
import android.app.ListActivity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ListView;

import com.mobclick.android.MobclickAgent;
import com.talmevio.overtimelog.R;
import com.talmevio.overtimelog.common.CommonUtils;
import com.talmevio.overtimelog.dao.ReasonDao;
import com.talmevio.overtimelog.model.OtReason;

import java.util.List;

import net.youmi.android.AdView;

/**
 * Activity for display reason the listed reason for add record page.
 * 
 */
public class ReasonActivity extends ListActivity {
	AutoCompleteTextView reasonInput;
	ListView reasonList;
	String reasonText;
	// The reason long-pressed in the list, which ReasonDeleteDialogListener deletes.
	String selectedReason;

	private Button okButton;
	private Button cancelButton;
	
	private String[] reasonNames;
	ArrayAdapter adapter;

	ReasonDao reasonDao = new ReasonDao();
	
	private void initViews() {
		// Must run first because it creates the adapter used by the list and the input below.
		loadReasons();
		// No null check on the extras, so this activity must be started with an extras bundle.
		Bundle extras = getIntent().getExtras();
		String reasonContent = extras
				.getString("reason_content");
		reasonList = getListView();
		// Show the stored reasons in the list
		this.setListAdapter(adapter);
		// Setting the long click listening
		reasonList.setOnItemLongClickListener(new ReasonItemLongClickListener(
				this));
		// Reason input with auto completion from the stored reasons
		reasonInput = (AutoCompleteTextView) findViewById(R.id.reason_input);
		reasonInput.setText(reasonContent);
		reasonInput.setThreshold(0);
		// The input shares the list's adapter instance, so filtering from typed text also changes
		// what the list shows.
		reasonInput.setAdapter(adapter);
		// With a height of 0 the suggestion drop-down takes no space, and the list view shows the
		// entries instead.
		reasonInput.setDropDownHeight(0);
	}

	/**
	 * Builds a new adapter each time. Views still holding the old adapter are not updated until it
	 * is set on them again.
	 */
	final void loadReasons(){
		List reasons = reasonDao.getReasons();
		// An empty store gives a zero-length array and an empty list.
		reasonNames = new String[reasons.size()];
		for (int i = 0, count = reasonNames.length; i < count; i++) {
			// Every element returned by getReasons must be an OtReason.
			reasonNames[i] = ((OtReason)reasons.get(i)).getReason();
		}
		
		adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, reasonNames);
	}
	
	/**
	 * Initial the buttons.
	 */
	private void initButtons() {
		okButton = (Button) findViewById(R.id.reason_button_ok);
		okButton.setOnClickListener(new ReasonOkListener(this));

		cancelButton = (Button) findViewById(R.id.reason_button_cancel);
		cancelButton.setOnClickListener(new ReasonCloseClickListener(this));
	}

	
	/**
	 * On create and initial viewer.
	 * 
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i("[OTLog]", "into ReasonActivity");
		setContentView(R.layout.reason_main);

		initViews();
		initButtons();
	}

	/**
	 * Initiate a dialog.
	 * 
	 * @see android.app.Activity#onCreateDialog(int)
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		// Id 0 confirms deleting one reason and id 1 confirms removing all. Only id 0 has a cancel
		// listener.
		case 0:
			dialog = CommonUtils
					.createDialog(
							this,
							getResources().getString(
									R.string.dialog_info_title_remove),
							getResources().getString(
									R.string.dialog_info_message_delete),
							android.R.drawable.ic_dialog_alert,
							new ReasonDeleteDialogListener(this),
							new ReasonDialogCancelListener(this));
			break;
		case 1:
			dialog = CommonUtils
					.createDialog(
							this,
							getResources().getString(
									R.string.dialog_info_title_remove),
							getResources().getString(
									R.string.dialog_info_message_remove_all),
							android.R.drawable.ic_dialog_alert,
							new ReasonDialogClickListener(this), null);
			break;
		default:
			break;
		}
		return dialog;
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
	 * Item Click listener(to the reason input box).
	 * 
	 * @see android.app.ListActivity#onListItemClick(android.widget.ListView,
	 *      android.view.View, int, long)
	 */
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// Overwrites whatever was typed with the clicked reason.
		String select = l.getItemAtPosition(position).toString();
		reasonInput.setText(select);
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
