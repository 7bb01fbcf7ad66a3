/*
 * Main menu screen: an add button plus a ten-item options menu whose item ids are dispatched in
 * onOptionsItemSelected, mostly to other screens started by intent action strings. Dialog id 100
 * asks the user to exit and id 101 shows the about text. The back key opens the exit dialog
 * instead of leaving, and pause and resume are reported to the analytics agent.
 */
package com.talmevio.overtimelog.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageButton;

import com.mobclick.android.MobclickAgent;
import com.talmevio.overtimelog.R;
import com.talmevio.overtimelog.common.CommonUtils;

import net.youmi.android.AdView;

/**
 * This activity is mainly used for providing a main menu.
 * 
 */
public class MainActivity extends Activity {
	/** Add button. */
	private ImageButton addButton = null;

	/**
	 * Initial the functional buttons.
	 */
	public void initButton() {
		// This must run after setContentView, since findViewById searches the inflated layout and
		// returns null before it exists.
		addButton = (ImageButton) findViewById(R.id.add_button);
		addButton.setOnClickListener(new MainAddClickListener(this));
	}

	/**
	 * On create and initial viewer.
	 * 
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.main);

		initButton();
	}

	/**
	 * Initiate the exit dialog and the about dialog.
	 * 
	 * @see android.app.Activity#onCreateDialog(int)
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		// These ids match the showDialog calls in onKeyDown and onOptionsItemSelected; any other
		// id yields a null dialog.
		switch (id) {
		case 100:
			dialog = CommonUtils.createDialog(this, this.getResources()
					.getString(R.string.dialog_title_exit), getResources()
					.getString(R.string.dialog_message_exit),
					android.R.drawable.ic_dialog_alert,
					new MainExitDialogListener(this),
					new MainDialogCancelListener(this));
			break;
		case 101:
			// The about dialog gets MainDialogCancelListener as its first listener and null as its
			// second.
			dialog = CommonUtils.createDialog(this,
					getResources()
							.getString(R.string.help_menu_about_title), this
							.getResources().getString(R.string.dialog_about),
					R.drawable.ic_menu_info_details, new MainDialogCancelListener(this), null);
			break;
		}
		return dialog;
	}

	/**
	 * Creates the different menu items.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Each item id equals its order and must match a case in onOptionsItemSelected; an id with
		// no case does nothing.
		menu.add(Menu.NONE, 0,
				0, R.string.menu_main_add)
				.setIcon(R.drawable.ic_menu_add);
		menu.add(Menu.NONE, 1,
				1,
				R.string.menu_main_convert).setIcon(R.drawable.logo_small_b);
		menu.add(Menu.NONE, 2,
				2,
				R.string.menu_main_list_all).setIcon(
				R.drawable.ic_menu_directions);
		menu.add(Menu.NONE, 3,
				3,
				R.string.menu_main_list_month).setIcon(
				R.drawable.ic_menu_month_view);
		menu.add(Menu.NONE, 4,
				4, R.string.menu_main_config)
				.setIcon(R.drawable.ic_menu_customize);
		menu.add(Menu.NONE, 5,
				5,
				R.string.menu_main_calendar).setIcon(
				R.drawable.ic_menu_add);
		menu.add(Menu.NONE, 6,
				6,
				R.string.menu_main_feedback).setIcon(R.drawable.ic_menu_info_details);
		menu.add(Menu.NONE, 7,
				7, R.string.menu_main_help)
				.setIcon(R.drawable.ic_menu_help);
		menu.add(Menu.NONE, 8,
				8, R.string.menu_main_about)
				.setIcon(R.drawable.ic_menu_info_details);
		menu.add(Menu.NONE, 9,
				9, R.string.menu_main_exit)
				.setIcon(R.drawable.ic_menu_exit);
		return true;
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
				// A null result means the layout has no such view, and any exception thrown during
				// teardown is only logged.
				adview.onDestroy();
			}
		} catch (Exception e) {
			Log.e("[OTLog]", e.getMessage());
		}
	}

	/**
	 * Show the exit dialog when the back key is pressed.
	 * 
	 * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;
		// Back is consumed and opens the exit dialog in place of the default back action. Other
		// keys keep their default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.showDialog(100);
			ret = true;
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}

	/**
	 * Handles item selections.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Intent intent;
		switch (item.getItemId()) {
		case 0:
			intent = new Intent("overtimelog_activity_add_info");
			intent.putExtra("add_ot_type",
					"A");
			startActivity(intent);
			break;
		case 1:
			startActivity(new Intent("overtimelog_activity_conversion"));
			break;
		case 2:
			intent = new Intent("overtimelog_activity_list_info");
			// ListInfoActivity reads list_scope: "CURRENT_MONTH" lists this month's logs, and any
			// other value, here "ALL", lists all logs.
			intent.putExtra("list_scope",
					"ALL");
			startActivity(intent);
			break;
		case 3:
			intent = new Intent("overtimelog_activity_list_info");
			intent.putExtra("list_scope",
					"CURRENT_MONTH");
			startActivity(intent);
			break;
		case 4:
			startActivity(new Intent("overtimelog_activity_conversion_config"));
			break;
		case 5:
			startActivity(new Intent("overtimelog_activity_date_widget"));
			break;
		case 6:
			// Feedback opens through the analytics library rather than through an intent action.
			MobclickAgent.openFeedbackActivity(this);
			break;
		case 7:
			startActivity(new Intent("overtimelog_activity_help"));
			break;
		case 8:
			// showDialog builds the dialog through onCreateDialog on first use and reuses it
			// afterwards.
			this.showDialog(101);
			break;
		case 9:
			this.showDialog(100);
			break;
		}

		// Reports every item as handled, including ids with no case.
		return true;
	}

	/**
	 * Override the onPause function for UmengAnalyticsUtils.
	 * 
	 * @see android.app.Activity#onPause()
	 */
	@Override
	public void onPause() {
		super.onPause();
		// This is paired with MobclickAgent.onResume in onResume, and each lifecycle callback
		// calls super first.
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
