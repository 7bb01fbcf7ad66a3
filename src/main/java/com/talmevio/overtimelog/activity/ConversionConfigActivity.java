/*
 * Hosts the screen where per-hour conversion rates are edited, split over three tabs inflated into
 * the tab host's content view. initTabs builds the tabs and binds the twelve text fields. It then
 * calls loadRates to fetch the three OtConfig rows through ConfigDao under the keys "N", "W" and
 * "H", and fills the first tab's fields from them. initButtons attaches the save and cancel
 * listeners. Those listeners, and the tab change listener, are each given this activity; the text
 * fields and configs are package-private, so classes in the same package can reach them.
 * onCreateDialog turns the negative ids -1 to -12 into alert dialogs, one error message and one
 * dismiss listener per id.
 */
package com.talmevio.overtimelog.activity;

import android.app.Dialog;
import android.app.TabActivity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TabHost;

import com.mobclick.android.MobclickAgent;
import com.talmevio.overtimelog.R;
import com.talmevio.overtimelog.common.CommonUtils;
import com.talmevio.overtimelog.dao.ConfigDao;
import com.talmevio.overtimelog.model.OtConfig;

import net.youmi.android.AdView;

/**
 * Tabbed screen for editing the conversion settings.
 */
public class ConversionConfigActivity extends TabActivity {
	/**
	 * Bound in initButtons; the click handlers are separate listener classes that are given this
	 * activity.
	 */
	private Button saveButton;
	private Button cancelButton;

	/**
	 * Fields for the first tab, one per day type, showing income per hour.
	 */
	EditText normalIncomePerHourText;
	EditText weekendIncomePerHourText;
	EditText holidayIncomePerHourText;
	/**
	 * Fields for the second tab; initTabs gives them no initial text.
	 */
	EditText normalRestPerHourText;
	EditText weekendRestPerHourText;
	EditText holidayRestPerHourText;
	/**
	 * Fields for the third tab, matched to the layout ids in initTabs; none of them get initial
	 * text in this activity.
	 */
	EditText normalBothIncomePerHourText;
	EditText weekendBothIncomePerHourText;
	EditText holidayBothIncomePerHourText;
	EditText normalBothRestPerHourText;
	EditText weekendBothRestPerHourText;
	EditText holidayBothRestPerHourText;

	/**
	 * Each activity instance creates its own ConfigDao.
	 */
	ConfigDao configStore = new ConfigDao();

	/**
	 * Null until loadRates runs; after that they hold whatever findByType returned for "N", "W"
	 * and "H".
	 */
	OtConfig normalConfig;
	OtConfig weekendConfig;
	OtConfig holidayConfig;

	/**
	 * load config data
	 */
	final void loadRates() {
		// initTabs reads these configs right away without a null check, so a row must exist for
		// each of the three keys or onCreate throws.
		normalConfig = configStore.findByType("N");
		weekendConfig = configStore.findByType("W");
		holidayConfig = configStore.findByType("H");
	}

	/**
	 * initialize tabs
	 */
	private void initTabs() {
		// get tabhost widget
		final TabHost tabHost = this.getTabHost();

		// inflate layout
		LayoutInflater.from(this).inflate(R.layout.conversion_config_tabs,
				tabHost.getTabContentView(), true);

		// tab1 - conversion to money
		tabHost
				.addTab(tabHost
						.newTabSpec("conversion_2money")
						.setIndicator(
								getResources().getText(
										R.string.overtimelog_tabs_2money),
								getResources().getDrawable(
										R.drawable.ic_tab_money))
						.setContent(R.id.conversion_config_tab1));

		// tab2 - conversion to rest/hour
		tabHost
				.addTab(tabHost
						.newTabSpec("conversion_2resh")
						.setIndicator(
								getResources().getText(
										R.string.overtimelog_tabs_2reshour),
								getResources().getDrawable(
										R.drawable.ic_tab_time))
						.setContent(R.id.conversion_config_tab2));

		// tab3
		tabHost
				.addTab(tabHost
						.newTabSpec("conversion_2both")
						.setIndicator(
								getResources().getText(
										R.string.overtimelog_tabs_3default),
								getResources().getDrawable(
										R.drawable.ic_tab_default))
						.setContent(R.id.conversion_config_tab3));

		// tab 1 edittext
		normalIncomePerHourText = (EditText) findViewById(R.id.conversion_normal_rate);
		// These placeholder texts are replaced a few lines further down, once loadRates has filled
		// the three configs.
		normalIncomePerHourText.setText("abc");
		weekendIncomePerHourText = (EditText) findViewById(R.id.conversion_weekend_rate);
		weekendIncomePerHourText.setText("abc");
		holidayIncomePerHourText = (EditText) findViewById(R.id.conversion_holiday_rate);
		holidayIncomePerHourText.setText("abc");

		// tab 2 edittext
		normalRestPerHourText = (EditText) findViewById(R.id.conversion_normal_hour);
		weekendRestPerHourText = (EditText) findViewById(R.id.conversion_weekend_hour);
		holidayRestPerHourText = (EditText) findViewById(R.id.conversion_holiday_hour);

		// The third tab's six fields are looked up by their layout ids: three normal, two weekend
		// and one holiday.
		normalBothIncomePerHourText = (EditText) findViewById(R.id.conversion_normal_hours_from);
		weekendBothIncomePerHourText = (EditText) findViewById(R.id.conversion_normal_hours_to);
		holidayBothIncomePerHourText = (EditText) findViewById(R.id.conversion_normal_hours_step);

		normalBothRestPerHourText = (EditText) findViewById(R.id.conversion_weekend_hours_from);
		weekendBothRestPerHourText = (EditText) findViewById(R.id.conversion_weekend_hours_to);

		holidayBothRestPerHourText = (EditText) findViewById(R.id.conversion_holiday_hours_from);

		// conversion rates
		loadRates();
		// These fields show the rates as they were stored when the screen opened; loadRates runs
		// again after each save, but only the tab change listener refills the fields.
		normalIncomePerHourText.setText(String.valueOf(normalConfig.getIncomePerHour()));
		weekendIncomePerHourText
				.setText(String.valueOf(weekendConfig.getIncomePerHour()));
		holidayIncomePerHourText
				.setText(String.valueOf(holidayConfig.getIncomePerHour()));
		// Set after the fields are filled, so the listener only reacts to tab changes the user
		// makes later.
		tabHost.setOnTabChangedListener(new ConversionConfigTabChangeListener(
				this));

	}

	/**
	 * initialize buttons
	 */
	private void initButtons() {
		// onCreate calls initTabs first, so the tab layout is already inflated into the window
		// when these buttons are looked up.
		saveButton = (Button) findViewById(R.id.config_save_button);
		saveButton.setOnClickListener(new ConversionConfigSaveListener(this));

		cancelButton = (Button) findViewById(R.id.config_cancel_button);
		cancelButton.setOnClickListener(new ConversionConfigCloseListener(this));

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// No setContentView is called here; the views come from the tab layout that initTabs
		// inflates.
		super.onCreate(savedInstanceState);
		Log.i("[OTLog]", "Into ConversionConfigActivity");
		initTabs();
		initButtons();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with the onPause call below, so the analytics agent sees each visible period of
		// the screen.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Any id outside -1 to -12 falls through the switch and returns null.
		Dialog dialog = null;
		switch (id) {
		// Ids -1 to -4 cover normal days, -5 to -8 weekends and -9 to -12 holidays. Within each
		// group the order is income, rest, both-income, both-rest. For example, -6 gives the
		// weekly rest error. Every case passes its own listener class and null as the second
		// listener.
		case -1:
			dialog = CommonUtils
					.createDialog(
							this,
							getResources()
									.getString(R.string.common_info_title),
							getResources().getString(R.string.message_config_income_normal_error),
							android.R.drawable.ic_dialog_alert,
							new ConversionConfigDialogDismissListener(this),
							null);
			break;
		case -2:
			dialog = CommonUtils
					.createDialog(
							this,
							getResources()
									.getString(R.string.common_info_title),
							getResources().getString(R.string.message_config_rest_normal_error),
							android.R.drawable.ic_dialog_alert,
							new ConversionConfigDialogCancelListener(this), null);

			break;
		case -3:
			dialog = CommonUtils
					.createDialog(
							this,
							getResources()
									.getString(R.string.common_info_title),
							getResources().getString(R.string.message_config_both_income_normal_error),
							android.R.drawable.ic_dialog_alert,
							new ConversionConfigDialogNeutralListener(this),
							null);
			break;
		case -4:
			dialog = CommonUtils
					.createDialog(
							this,
							getResources()
									.getString(R.string.common_info_title),
							getResources().getString(R.string.message_config_both_rest_normal_error),
							android.R.drawable.ic_dialog_alert,
							new ConversionConfigDialogPositiveListener(this),
							null);
			break;
		case -5:
			dialog = CommonUtils
					.createDialog(
							this,
							getResources()
									.getString(R.string.common_info_title),
							getResources().getString(R.string.message_config_income_weekly_error),
							android.R.drawable.ic_dialog_alert,
							new ConversionConfigDialogOptionListener(this),
							null);
			break;
		case -6:
			dialog = CommonUtils
					.createDialog(
							this,
							getResources()
									.getString(R.string.common_info_title),
							getResources().getString(R.string.message_config_rest_weekly_error),
							android.R.drawable.ic_dialog_alert,
							new ConversionConfigDialogChoiceListener(this),
							null);
			break;
		case -7:
			dialog = CommonUtils
					.createDialog(
							this,
							getResources()
									.getString(R.string.common_info_title),
							getResources().getString(R.string.message_config_both_income_weekly_error),
							android.R.drawable.ic_dialog_alert,
							new ConversionConfigDialogClickListener(this),
							null);
			break;
		case -8:
			dialog = CommonUtils
					.createDialog(
							this,
							getResources()
									.getString(R.string.common_info_title),
							getResources().getString(R.string.message_config_both_rest_weekly_error),
							android.R.drawable.ic_dialog_alert,
							new ConversionConfigCancelDialogListener(this),
							null);
			break;
		case -9:
			dialog = CommonUtils
					.createDialog(
							this,
							getResources()
									.getString(R.string.common_info_title),
							getResources().getString(R.string.message_config_income_holiday_error),
							android.R.drawable.ic_dialog_alert,
							new ConversionConfigNoticeDialogListener(this),
							null);
			break;
		case -10:
			dialog = CommonUtils
					.createDialog(
							this,
							getResources()
									.getString(R.string.common_info_title),
							getResources().getString(R.string.message_config_rest_holiday_error),
							android.R.drawable.ic_dialog_alert,
							new ConversionConfigInfoDialogListener(this), null);
			break;
		case -11:
			dialog = CommonUtils.createDialog(this, getResources().getString(
					R.string.common_info_title), getResources().getString(
					R.string.message_config_both_income_holiday_error),
					android.R.drawable.ic_dialog_alert,
					new ConversionConfigOkListener(this), null);
			break;
		case -12:
			dialog = CommonUtils.createDialog(this, getResources().getString(
					R.string.common_info_title), getResources().getString(
					R.string.message_config_both_rest_holiday_error),
					android.R.drawable.ic_dialog_alert,
					new ConversionConfigCancelListener(this), null);
			break;
		}
		return dialog;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			// The ad view is looked up by id, and nothing is done if the layout has none; any
			// exception from tearing it down is logged, not thrown.
			AdView adView = (AdView) findViewById(R.id.ad);
			if (adView != null) {
				adView.onDestroy();
			}
		} catch (Exception e) {
			Log.e("[OTLog]", e.getMessage());
		}

	}
}
