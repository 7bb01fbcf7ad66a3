package com.talmevio.overtimelog.activity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.widget.LinearLayout;

import java.util.Calendar;

/**
 * This displays a cell with the day of the week at the top of the calendar.
 * 
 */
public class DateWidgetDayHeader extends View {

	private Paint paint = new Paint();
	private RectF bounds = new RectF();

	/**
	 * -1 means no weekday has been set yet, and drawHeader then draws nothing.
	 */
	private int weekday = -1;
	private boolean weekend = false;

	public DateWidgetDayHeader(Context context, int width, int height) {
		super(context);
		setLayoutParams(new LinearLayout.LayoutParams(width, height));
	}

	private int textHeight() {
		return (int) (-paint.ascent() + paint.descent());
	}

	private void drawHeader(Canvas canvas) {
		if (weekday != -1) {
			// Draw a background for the day header
			paint.setColor(CalendarDisplayUtil.getTextColor(weekend));
			canvas.drawRect(bounds, paint);

			paint.setTypeface(null);
			paint.setTextSize(12.0F);
			paint.setAntiAlias(true);
			paint.setFakeBoldText(true);

			paint.setColor(CalendarDisplayUtil.getHighlightColor(weekend));

			int textHeight = textHeight();
			String dayName = CalendarDisplayUtil.getWeekName(weekday);
			// Centres the name: left + width/2 - textWidth/2.
			int xCoord = ((int) bounds.left)
					+ ((int) bounds.width() >> 1)
					- ((int) paint.measureText(dayName) >> 1);
			// The baseline sits one text height plus 2px below the top, so the name sits near the
			// top rather than being vertically centred.
			canvas.drawText(dayName, xCoord, bounds.top + textHeight + 2, paint);
		}
	}

	// Sets the name of the day of the week that the view represents
	public void setWeekday(int day) {
		weekday = day;
		weekend = false;

		// Expects the Calendar day constants SUNDAY to SATURDAY.
		if (weekday == Calendar.SATURDAY || weekday == Calendar.SUNDAY){
			weekend = true;
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		bounds.set(0, 0, getWidth(), getHeight());
		bounds.inset(1, 1);

		drawHeader(canvas);
	}

}
