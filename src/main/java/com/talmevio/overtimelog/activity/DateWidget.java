/*
 * Builds a month calendar entirely in code. It has a header with date and lunar labels, a title
 * bar with previous, title and next buttons, a weekday row, a grid of 6 rows of 7
 * DateWidgetDayCell, and confirm and cancel buttons. After alignToWeekStart, displayCalendar holds
 * the date of the top-left cell. refreshDayCells walks cellCalendar forward one day per cell,
 * marking today, weekends, fixed holidays, dates from HolidayDao and the selected date. The month
 * navigation methods change monthIndex and yearIndex, then realign and refresh. onCreate must
 * build the layout before computeGridStart, because alignToWeekStart calls updateTitle, which
 * writes to titleButton.
 */
package com.talmevio.overtimelog.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobclick.android.MobclickAgent;
import com.talmevio.overtimelog.R;
import com.talmevio.overtimelog.common.ChineseCalendarGB;
import com.talmevio.overtimelog.dao.HolidayDao;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * date widget
 */
public class DateWidget extends Activity {
	/**
	 * Copied from selectedCalendar by onCreate and updateLabels; updateTitle also overwrites year
	 * with cellCalendar's year.
	 */
	int year;
	int month;
	int day;

	private TextView lunarLabel;
	private TextView dateLabel;

	/**
	 * Raw list of all 42 day cells in row order. refreshDayCells pairs index i with the i-th day
	 * after the grid start.
	 */
	private ArrayList dayCells = new ArrayList();
	private Calendar displayCalendar = Calendar.getInstance();
	Calendar todayCalendar = Calendar.getInstance();
	/**
	 * Cursor that refreshDayCells advances one day per cell. It starts at displayCalendar so that
	 * displayCalendar itself stays unchanged.
	 */
	private Calendar cellCalendar = Calendar.getInstance();
	/**
	 * Starts at the current time. A time of 0 millis is treated as no selection in
	 * computeGridStart and refreshDayCells.
	 */
	Calendar selectedCalendar = Calendar.getInstance();

	LinearLayout calendarGrid = null;
	Button todayButton = null;
	Button titleButton = null;
	Button closeButton = null;

	/**
	 * alignToWeekStart handles only MONDAY and SUNDAY; any other value leaves the offset at 0.
	 */
	private int firstDayOfWeek = Calendar.MONDAY;
	/**
	 * monthIndex is a 0-based Calendar month and yearIndex a full year; alignToWeekStart sets both
	 * from the month being shown.
	 */
	private int monthIndex = 0;
	private int yearIndex = 0;

	HolidayDao holidayStore = new HolidayDao();

	DateWidgetDateCallback dateCallback = new DateWidgetHolidayCallback(this);

	/**
	 * One listener instance is shared by every day cell.
	 */
	private DateWidgetCellListener selectionListener = new DateWidgetCellSelectListener(
			this);

	/**
	 * build date widget
	 */
	private View buildLayout() {

		LinearLayout monthlyCalendar = createRow(LinearLayout.VERTICAL);
		monthlyCalendar.setPadding(8, 8, 8, 8);
		monthlyCalendar.setBackgroundResource(R.drawable.calendar_background);

		LinearLayout labelHeader = createRow(LinearLayout.VERTICAL);
		labelHeader.setGravity(Gravity.CENTER_HORIZONTAL);
		labelHeader.setHorizontalGravity(Gravity.CENTER);
		labelHeader.setPadding(20, 8, 8, 8);
		lunarLabel = new TextView(this);
		dateLabel = new TextView(this);

		labelHeader.addView(dateLabel);

		labelHeader.addView(lunarLabel);

		monthlyCalendar.addView(labelHeader);

		LinearLayout titleBar = createRow(LinearLayout.HORIZONTAL);
		calendarGrid = createRow(LinearLayout.VERTICAL);
		calendarGrid.setPadding(20, 0, 20, 0);

		addNavigationBar(titleBar);

		// The grid cells are created here without dates; they get dates later in refreshDayCells.
		this.fillCalendarRows(calendarGrid);

		monthlyCalendar.addView(titleBar);
		monthlyCalendar.addView(calendarGrid);

		LinearLayout controlBar = createRow(LinearLayout.HORIZONTAL);

		addActionButtons(controlBar);

		monthlyCalendar.addView(controlBar);
		return monthlyCalendar;
	}

	/**
	 * create a button
	 */
	private Button createButton(String label, int width, int height) {
		Button selectedButton = new Button(this);
		selectedButton.setText(label);
		selectedButton.setLayoutParams(new LinearLayout.LayoutParams(width,
				height));
		return selectedButton;
	}

	/**
	 * create the row
	 */
	private LinearLayout createRow(int orientation) {
		LinearLayout rowContainer = new LinearLayout(this);
		rowContainer.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		rowContainer.setOrientation(orientation);
		return rowContainer;
	}

	/**
	 * add title & navigation bar
	 */
	private void addNavigationBar(LinearLayout titleContainer) {

		// Width 146 px; the text stays empty until updateTitle sets it.
		titleButton = this.createButton("", 146, LinearLayout.LayoutParams.WRAP_CONTENT);

		titleButton.setPadding(24, titleButton.getPaddingTop(), 24,
				titleButton.getPaddingBottom());
		titleButton.setBackgroundResource(android.R.drawable.btn_default_small);

		SymbolButton arrowLeft = new SymbolButton(this,
				SymbolButton.symbol.arrowLeft);
		arrowLeft.setLayoutParams(new LinearLayout.LayoutParams(60,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		arrowLeft.setBackgroundResource(android.R.drawable.btn_default_small);
		SymbolButton arrowRight = new SymbolButton(this,
				SymbolButton.symbol.arrowRight);
		arrowRight.setLayoutParams(new LinearLayout.LayoutParams(60,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		arrowRight.setBackgroundResource(android.R.drawable.btn_default_small);
		// The arrows move one month back or forward; the title button jumps to today.
		arrowLeft.setOnClickListener(new DateWidgetPreviousMonthListener(this));
		titleButton.setOnClickListener(new DateWidgetTodayListener(this));
		arrowRight.setOnClickListener(new DateWidgetNextMonthListener(this));

		// center horizontally
		titleContainer.setGravity(Gravity.CENTER_HORIZONTAL);
		titleContainer.addView(arrowLeft);
		titleContainer.addView(titleButton);
		titleContainer.addView(arrowRight);
	}

	/**
	 * create a row for days
	 */
	private View createDayCellRow() {
		LinearLayout daysOfRow = createRow(LinearLayout.HORIZONTAL);

		daysOfRow.setGravity(Gravity.CENTER);
		daysOfRow.setHorizontalGravity(Gravity.CENTER);

		for (int i = 0; i < 7; i++) {
			DateWidgetDayCell dayCell = new DateWidgetDayCell(this, 38, 38);
			dayCell.setListener(selectionListener);
			dayCells.add(dayCell);
			daysOfRow.addView(dayCell);
		}

		return daysOfRow;
	}

	// format the month or day string for labels
	private String padTwoDigits(int value) {
		// Pads single-digit values with a leading zero: 7 becomes "07", 12 stays "12", and -5
		// stays "-5" because it already has two characters.
		String tempValue = "" + value;

		if (tempValue.length() == 1) {
			return "0" + tempValue;
		} else {
			return tempValue;
		}
	}

	/**
	 * add confirm & cancel buttons
	 */
	private void addActionButtons(LinearLayout controlBar) {
		Button confirmButton = createButton(getString(R.string.common_confirm), LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		Button cancelButton = createButton(getString(R.string.common_cancel), LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		confirmButton.setPadding(20, 10, 20, 10);
		controlBar.setPadding(20, 20, 20, 0);
		controlBar.setGravity(Gravity.CENTER_HORIZONTAL);
		controlBar.addView(confirmButton);

		cancelButton.setPadding(20, 10, 20, 10);
		controlBar.setPadding(20, 20, 20, 0);
		controlBar.setGravity(Gravity.CENTER_HORIZONTAL);
		controlBar.addView(cancelButton);
		confirmButton.setOnClickListener(new DateWidgetConfirmListener(this));
		// The confirm and cancel handlers are listener classes that are given this activity.
		cancelButton.setOnClickListener(new DateWidgetClearListener(this));
	}

	/**
	 * create row to display day names
	 */
	private View createWeekdayHeader() {
		LinearLayout daysOfWeek = createRow(LinearLayout.HORIZONTAL);

		daysOfWeek.setGravity(Gravity.CENTER);
		daysOfWeek.setHorizontalGravity(Gravity.CENTER);

		for (int i = 0; i < 7; i++) {
			DateWidgetDayHeader dayHeader = new DateWidgetDayHeader(this, 38, 24);
			// The label for column i is derived from i and firstDayOfWeek, the same setting
			// alignToWeekStart uses to place the grid.
			dayHeader.setWeekday(CalendarDisplayUtil.shiftDayOfWeek(i, firstDayOfWeek));
			daysOfWeek.addView(dayHeader);
		}

		return daysOfWeek;
	}

	/**
	 * add days to grid
	 */
	private void fillCalendarRows(LinearLayout dayCalendar) {
		dayCalendar.addView(createWeekdayHeader());

		// clear day cells
		dayCells.clear();

		// add 6 rows for displaying at most 6 weeks in a month:
		for (int weekIndex = 0; weekIndex < 6; weekIndex++) {
			dayCalendar.addView(createDayCellRow());
		}
	}

	// get the starting day to display in the
	// grid given a month/year to display.
	private Calendar computeGridStart() {
		// Refreshes today so that refreshDayCells marks the correct cell.
		todayCalendar.setTimeInMillis(System.currentTimeMillis());
		todayCalendar.setFirstDayOfWeek(firstDayOfWeek);

		// With no selection the view opens on the current month; otherwise it opens on the month
		// of the selected date.
		if (selectedCalendar.getTimeInMillis() == 0) {
			displayCalendar.setTimeInMillis(System.currentTimeMillis());
			displayCalendar.setFirstDayOfWeek(firstDayOfWeek);
		} else {
			displayCalendar.setTimeInMillis(selectedCalendar.getTimeInMillis());
			displayCalendar.setFirstDayOfWeek(firstDayOfWeek);
		}

		alignToWeekStart();
		// This returns the same object as the displayCalendar field, so the assignment in onCreate
		// does not change anything.
		return displayCalendar;
	}

	/**
	 * Refresh all day cells UI on calendar.
	 * @return selected day cell
	 */
	final DateWidgetDayCell refreshDayCells() {
		// Selection is read once before the loop, and at most one of the 42 consecutive days can
		// match it.
		boolean hasSelectedDate = selectedCalendar.getTimeInMillis() != 0;
		int selectedDate = this.selectedCalendar.get(Calendar.DATE);
		int selectedMonth = selectedCalendar.get(Calendar.MONTH);
		int selectedYear = selectedCalendar.get(Calendar.YEAR);
		DateWidgetDayCell targetCell = null;

		cellCalendar.setTimeInMillis(displayCalendar.getTimeInMillis());

		// load holidays data
		List holidays = holidayStore.getHolidays();

		// for each day cell
		for (int day = 0; day < dayCells.size(); day++) {
			int cellYear = cellCalendar.get(Calendar.YEAR);
			int cellMonth = cellCalendar.get(Calendar.MONTH);
			int cellDate = cellCalendar.get(Calendar.DAY_OF_MONTH);
			int cellDayOfWeek = cellCalendar.get(Calendar.DAY_OF_WEEK);
			DateWidgetDayCell dayCell = (DateWidgetDayCell) dayCells.get(day);

			boolean isToday = (todayCalendar.get(Calendar.YEAR) == cellYear)
					&& (todayCalendar.get(Calendar.MONTH) == cellMonth)
					&& (todayCalendar.get(Calendar.DAY_OF_MONTH) == cellDate);
			boolean isHoliday = false;

			// is weekend?
			if (cellDayOfWeek == Calendar.SATURDAY
					|| cellDayOfWeek == Calendar.SUNDAY) {
				isHoliday = true;
			}
			// fixed public holidays
			if ((cellMonth == Calendar.JANUARY && cellDate == 1)
					|| (cellMonth == Calendar.MAY && cellDate == 1)
					|| (cellMonth == Calendar.OCTOBER && cellDate == 1)) {
				isHoliday = true;
			}

			// is holiday?
			if (holidays != null && holidays.size() > 0) {
				for (Object object : holidays) {
					// Each entry must be three dash-separated integers with a 1-based month.
					// Anything else throws from split indexing or parseInt. These local year and
					// month variables shadow the fields, so the fields are not changed here.
					String holidayDate = (String) object;
					String holidayYear = holidayDate.split("-")[0];
					String holidayMonth = holidayDate.split("-")[1];
					String holidayDay = holidayDate.split("-")[2];
					int year = Integer.parseInt(holidayYear);
					int month = Integer.parseInt(holidayMonth);
					int date = Integer.parseInt(holidayDay);
					// The stored month is 1-based, so cellMonth + 1 is compared with it. On a
					// mismatch the ternary keeps the earlier value, so a match from a weekend or
					// fixed date is never undone.
					isHoliday = cellYear == year && cellMonth + 1 == month
							&& cellDate == date ? true : isHoliday;
				}
			}

			// The cell also receives the month being displayed.
			dayCell.setDate(cellYear, cellMonth, cellDate, isToday, isHoliday,
					this.monthIndex);

			boolean isSelected = hasSelectedDate && selectedDate == cellDate
					&& selectedMonth == cellMonth && selectedYear == cellYear;

			dayCell.setSelected(isSelected);

			if (isSelected) {
				targetCell = dayCell;
			}
			// Adding a day rolls over month and year ends, so the grid runs straight through into
			// the neighbouring months.
			cellCalendar.add(Calendar.DAY_OF_MONTH, 1);
		}

		this.calendarGrid.invalidate();
		// Returns null when the selected date falls outside the 42 days shown.
		return targetCell;
	}

	// Move the date back to the beginning
	// of the current week, as specified
	// by this widget's firstDayOfWeek field.
	private void alignToWeekStart() {
		// The month and year are captured before the date moves back into the previous month, so
		// the title names the month being shown.
		this.monthIndex = displayCalendar.get(Calendar.MONTH);
		this.yearIndex = displayCalendar.get(Calendar.YEAR);
		displayCalendar.set(Calendar.DAY_OF_MONTH, 1);
		updateTitle();
		int dayOffset = 0;

		// With Monday first, Sunday (DAY_OF_WEEK 1) gives -1 and is mapped to 6. For example, if
		// the 1st is a Wednesday (4), the offset is 2 and the grid starts on the Monday two days
		// earlier.
		if (firstDayOfWeek == Calendar.MONDAY) {
			dayOffset = displayCalendar.get(Calendar.DAY_OF_WEEK) - 2;
			if (dayOffset < 0) {
				dayOffset = 6;
			}
		}

		if (firstDayOfWeek == Calendar.SUNDAY) {
			dayOffset = displayCalendar.get(Calendar.DAY_OF_WEEK) - 1;
			if (dayOffset < 0) {
				dayOffset = 6;
			}
		}

		// Subtracting the offset can cross into the previous month and year, which Calendar
		// handles.
		displayCalendar.add(Calendar.DAY_OF_WEEK, -dayOffset);
	}

	// update the text label at the top of the
	// date widget.
	private void updateTitle() {
		String title = "";

		// For example, monthIndex 2 becomes "03" between the year and month suffixes.
		title += this.yearIndex + getString(R.string.common_year) + this.padTwoDigits(this.monthIndex + 1)
				+ getString(R.string.common_month);
		titleButton.setText(title);
		// This year is taken from cellCalendar, not from yearIndex.
		this.year = this.cellCalendar.get(Calendar.YEAR);

	}

	// go to the previous month and refill the grid
	final void previousMonth() {
		monthIndex--;
		// Stepping back from January (0) wraps to December (11) and decrements the year.
		if (monthIndex == -1) {
			monthIndex = Calendar.DECEMBER;
			yearIndex--;
		}
		// The day is set to 1 before the month changes, so a day such as 31 cannot push into the
		// month after the target.
		displayCalendar.set(Calendar.DATE, 1);
		displayCalendar.set(Calendar.MONTH, monthIndex);
		displayCalendar.set(Calendar.YEAR, yearIndex);
		alignToWeekStart();
		refreshDayCells();

	}

	// move to today and refill the grid.
	final void goToToday() {
		todayCalendar.setTimeInMillis(System.currentTimeMillis());
		todayCalendar.setFirstDayOfWeek(firstDayOfWeek);
		// Only the view moves to today; selectedCalendar is unchanged, so the selection highlight
		// stays where it was.
		displayCalendar.setTimeInMillis(todayCalendar.getTimeInMillis());
		displayCalendar.setFirstDayOfWeek(firstDayOfWeek);
		alignToWeekStart();
		refreshDayCells();
	}

	// go to the next month and refill the grid
	final void nextMonth() {
		monthIndex++;
		// Stepping forward past December (11) reaches 12, which wraps to January and increments
		// the year.
		if (monthIndex == 12) {
			monthIndex = Calendar.JANUARY;
			yearIndex++;
		}
		displayCalendar.set(Calendar.DATE, 1);
		displayCalendar.set(Calendar.MONTH, monthIndex);
		displayCalendar.set(Calendar.YEAR, yearIndex);
		alignToWeekStart();

		refreshDayCells();

	}

	/**
	 * update label on widget
	 */
	final void updateLabels() {
		this.year = this.selectedCalendar.get(Calendar.YEAR);
		this.month = this.selectedCalendar.get(Calendar.MONTH);
		this.day = this.selectedCalendar.get(Calendar.DATE);
		// The lunar text is computed from the selected date as strings: the year as is, and the
		// 1-based month and the day padded to two digits, so month index 0 and day 5 become "01"
		// and "05".
		String lunar = ChineseCalendarGB.getLunarDate(String.valueOf(this.year),
				this.padTwoDigits(this.month + 1),
				this.padTwoDigits(this.day));
		Log.d("[OTLog]", lunar);
		lunarLabel.setText(lunar);

		String dateText = this.getString(R.string.common_current_date_str)
				+ " " + this.year + getString(R.string.common_year)
				+ this.padTwoDigits(this.month + 1)
				+ getString(R.string.common_month)
				+ this.padTwoDigits(this.day) + getString(R.string.common_day);

		dateLabel.setText(dateText);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Resets the first day to Monday before any grid is built, so the header and the alignment
		// agree.
		this.firstDayOfWeek = Calendar.MONDAY;
		this.year = this.selectedCalendar.get(Calendar.YEAR);
		this.month = this.selectedCalendar.get(Calendar.MONTH);
		this.day = this.selectedCalendar.get(Calendar.DATE);
		// top-level view layout
		this.setContentView(buildLayout());
		displayCalendar = computeGridStart();
		DateWidgetDayCell firstDay = refreshDayCells();
		updateLabels();
		// Because selectedCalendar starts at the current time, the cell for today normally takes
		// focus on the first display.
		if (firstDay != null) {
			firstDay.requestFocus();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
