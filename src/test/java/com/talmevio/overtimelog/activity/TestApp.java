package com.talmevio.overtimelog.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.talmevio.overtimelog.R;
import com.talmevio.overtimelog.SplashActivity;
import com.talmevio.overtimelog.dao.OvertimeLogDao;
import com.talmevio.overtimelog.model.OtLogInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * Drives the app as a user does: from the splash, through the intents its screens send, their
 * views, menus and dialogs.
 */
final class TestApp {
	/** The request code of the last screen started for a result. */
	private static int requestCode;

	private TestApp() {
	}

	/** Starts the app from its splash (which creates the database) and returns the main screen. */
	static MainActivity start() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		return open(shadowOf(splash).getNextStartedActivity());
	}

	/** Opens the activity that the intent resolves to through the manifest. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T open(Intent intent) {
		assertNotNull("no screen was started", intent);
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
				.resolveActivity(intent, 0);
		assertNotNull("no activity for " + intent.getAction(), info);
		try {
			Class<? extends Activity> type = Class.forName(info.activityInfo.name)
					.asSubclass(Activity.class);
			return (T) Robolectric.buildActivity(type, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** The screen that the activity started last. */
	static <T extends Activity> T next(Activity from) {
		ShadowActivity.IntentForResult forResult = shadowOf(from).peekNextStartedActivityForResult();
		if (forResult != null) {
			requestCode = shadowOf(from).getNextStartedActivityForResult().requestCode;
			return open(forResult.intent);
		}
		return open(shadowOf(from).getNextStartedActivity());
	}

	/** Hands the finished child's result back to the screen that started it. */
	static void giveBack(Activity parent, Activity child) {
		assertTrue("the child screen did not close", child.isFinishing());
		shadowOf(parent).callOnActivityResult(requestCode, shadowOf(child).getResultCode(),
				shadowOf(child).getResultIntent());
		idle();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void menu(Activity activity, int itemId) {
		assertTrue(shadowOf(activity).clickMenuItem(itemId));
		idle();
	}

	static void click(Activity activity, int viewId) {
		assertTrue(activity.findViewById(viewId).performClick());
		idle();
	}

	static void clickRow(ListActivity activity, int position) {
		ListView list = activity.getListView();
		list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
		idle();
	}

	static void longClickRow(ListActivity activity, int position) {
		ListView list = activity.getListView();
		list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(position), position,
				list.getItemIdAtPosition(position));
		idle();
	}

	/** The text of a view inside a list row. */
	static String rowText(ListActivity activity, int position, int viewId) {
		View row = activity.getListView().getAdapter().getView(position, null, activity.getListView());
		return ((TextView) row.findViewById(viewId)).getText().toString();
	}

	/** The dialog that the screen showed last with showDialog. */
	static Dialog shownDialog(Activity activity) {
		Integer id = shadowOf(activity).getLastShownDialogId();
		assertNotNull("no dialog was shown", id);
		Dialog dialog = shadowOf(activity).getDialogById(id);
		assertTrue(dialog.isShowing());
		return dialog;
	}

	/** Waits for the add screen's save thread to show the outcome dialog with this id. */
	static AlertDialog awaitOutcome(Activity activity, int dialogId) throws InterruptedException {
		Integer id = null;
		for (int i = 0; i < 500 && (id == null || id != dialogId); i++) {
			Thread.sleep(10);
			idle();
			id = shadowOf(activity).getLastShownDialogId();
		}
		assertEquals(Integer.valueOf(dialogId), id);
		return (AlertDialog) shownDialog(activity);
	}

	/** Types a reason on the reason screen that tapping a row opens, and presses OK. */
	static void enterReason(ListActivity activity, int row, String reason) {
		clickRow(activity, row);
		ReasonActivity screen = next(activity);
		((TextView) screen.findViewById(R.id.reason_input)).setText(reason);
		click(screen, R.id.reason_button_ok);
		giveBack(activity, screen);
	}

	/** Types remarks on the remarks screen that tapping a row opens, and presses OK. */
	static void enterRemarks(ListActivity activity, int row, String remarks) {
		clickRow(activity, row);
		RemarksActivity screen = next(activity);
		((TextView) screen.findViewById(R.id.remark_input)).setText(remarks);
		click(screen, R.id.remarks_button_ok);
		giveBack(activity, screen);
	}

	static String title(Dialog dialog) {
		return shadowOf(dialog).getTitle().toString();
	}

	static void press(Dialog dialog, int which) {
		((AlertDialog) dialog).getButton(which).performClick();
		idle();
	}

	static void yes(Dialog dialog) {
		press(dialog, DialogInterface.BUTTON_POSITIVE);
	}

	/** Picks a time in the time dialog that tapping a row opens. */
	static void pickTime(ListActivity activity, int row, int hour, int minute) {
		clickRow(activity, row);
		TimePickerDialog dialog = (TimePickerDialog) shownDialog(activity);
		// On a picker shown before, the first update is undone by its focused text input.
		dialog.updateTime(hour, minute);
		dialog.updateTime(hour, minute);
		yes(dialog);
	}

	/** Picks a date, given as yyyy-MM-dd, in the date dialog that tapping a row opens. */
	static void pickDate(ListActivity activity, int row, String date) {
		clickRow(activity, row);
		DatePickerDialog dialog = (DatePickerDialog) shownDialog(activity);
		String[] day = date.split("-");
		dialog.updateDate(Integer.parseInt(day[0]), Integer.parseInt(day[1]) - 1, Integer.parseInt(day[2]));
		yes(dialog);
	}

	/** Opens the conversion from the main menu, picks its date range and presses convert. */
	static ConversionActivity convert(MainActivity main, String from, String to) {
		menu(main, 1);
		ConversionActivity conversion = next(main);
		pickDate(conversion, 0, from);
		pickDate(conversion, 1, to);
		click(conversion, R.id.button_start);
		return conversion;
	}

	/** Stores records directly, as saved records already in the database. */
	static void store(String addType, String reason, String remarks, String... dates) {
		List<OtLogInfo> records = new ArrayList<OtLogInfo>();
		List<String> dateList = new ArrayList<String>();
		for (String date : dates) {
			OtLogInfo record = new OtLogInfo();
			record.setAddType(addType);
			record.setStartTime("18:00");
			record.setEndTime("20:30");
			record.setOtDate(date);
			record.setReason(reason);
			record.setRemarks(remarks);
			records.add(record);
		}
		assertTrue(new OvertimeLogDao().saveLogs(records, dateList) == 0);
	}
}
