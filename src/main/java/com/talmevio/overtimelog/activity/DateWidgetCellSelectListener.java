/*
 * Moves the widget's selectedCalendar to the picked cell's date and marks that cell selected. Only
 * then does it call refreshDayCells and updateLabels, so both see the new selection.
 */
package com.talmevio.overtimelog.activity;

class DateWidgetCellSelectListener implements DateWidgetCellListener {
	final DateWidget widget;
	
	DateWidgetCellSelectListener(DateWidget w) {
		widget = w;
	}
	@Override
	public void onCellSelected(DateWidgetDayCell cell) {
		this.widget.selectedCalendar.setTimeInMillis(cell.getDate().getTimeInMillis());
        cell.setSelected(true);
        this.widget.refreshDayCells();
        this.widget.updateLabels();
	}

}
