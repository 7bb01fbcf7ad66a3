/*
 * A focusable view that paints one calendar day and reports taps on it. setDate stores the day and
 * its flags. Each onDraw recomputes a rectangle inset one pixel, treats the cell as highlighted
 * while it is focused or pressed, then paints the background and the centered day number with one
 * shared Paint. A touch release, or a center or enter key press, passes the cell to its listener
 * through onCellSelected.
 */
package com.talmevio.overtimelog.activity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;

import java.util.Calendar;

/**
 * This widget display an ui for the cell days.
 * 
 */
public class DateWidgetDayCell extends View {

	private int year = 0;
	private int month = 0;
	private int dayOfMonth = 0;

	private DateWidgetCellListener listener = null;
	private Paint paint = new Paint();
	private RectF bounds = new RectF();

	private String text = "";
	private boolean selected = false;
	private boolean inCurrentMonth = false;
	private boolean underlined = false;
	private boolean holiday = false;

	private boolean pressed = false;

	public static int animDuration = 100;

	public DateWidgetDayCell(Context context, int width, int height) {
		super(context);

		setFocusable(true);
		setLayoutParams(new LinearLayout.LayoutParams(width, height));
	}

	/**
	 * Fades the given view in.
	 */
	public static void fadeIn(View view) {
		// The fade starts at half opacity, so a pressed cell goes from 0.5 to full alpha over
		// animDuration milliseconds.
		AlphaAnimation alphaAnimation = new AlphaAnimation(.5f, 1.0f);
		alphaAnimation.setDuration(animDuration);
		alphaAnimation.startNow();

		view.startAnimation(alphaAnimation);
	}

	private void drawBackground(Canvas canvas, boolean hilite) {
		if (selected || hilite) {
			// Draw the background gradient
			LinearGradient backGradient = null;
			if (hilite) {
				backGradient = new LinearGradient(bounds.left, 0, bounds.right,
						0, 0xffaa5500,
						0xffffddbb,
						Shader.TileMode.CLAMP);
			}
			if (selected) {
				// This is assigned after the highlight gradient, so a cell that is both selected
				// and highlighted gets the selected gradient. Both gradients run horizontally
				// across the bounds.
				backGradient = new LinearGradient(bounds.left, 0, bounds.right,
						0, 0xff225599,
						0xffbbddff,
						Shader.TileMode.CLAMP);
			}
			if (backGradient != null) {
				paint.setShader(backGradient);
				canvas.drawRect(bounds, paint);
			}
			// Clears the shader so that later solid fills and the label are not painted with the
			// gradient.
			paint.setShader(null);
		} else {
			paint.setColor(CalendarDisplayUtil.getBorderColor(holiday,
					underlined));
			if (!inCurrentMonth) {
				// This is set after setColor because setColor also replaces the alpha.
				paint.setAlpha(136);
			}
			canvas.drawRect(bounds, paint);
		}
	}

	private int textHeight() {
		// ascent is negative, so this adds the extents above and below the baseline into a
		// positive height.
		return (int) (-paint.ascent() + paint.descent());
	}

	/** Notifies the listener that the day has been selected */
	public void notifyListener() {
		if (listener != null) {
			listener.onCellSelected(this);
		}
	}

	/** Sets the date that is represented by this instance of the view */
	public void setDate(int year, int month, int dayOfMonth,
			boolean underlined, boolean holiday, int currentMonth) {
		this.year = year;
		this.month = month;
		this.dayOfMonth = dayOfMonth;

		this.text = Integer.toString(this.dayOfMonth);
		// Cells outside currentMonth are dimmed.
		this.inCurrentMonth = this.month == currentMonth;

		this.underlined = underlined;
		this.holiday = holiday;
	}

	public void drawLabel(Canvas canvas, boolean hilite) {

		paint.setTypeface(null);
		paint.setAntiAlias(true);
		paint.setShader(null);

		paint.setFakeBoldText(true);

		paint.setTextSize(22.0F);

		paint.setUnderlineText(false);
		if (underlined) {
			paint.setUnderlineText(true);
		}

		// Calculate top and left start positions for text inside the cell
		int offsetX = ((int) bounds.right);
		offsetX -= (int) paint.measureText(text);

		int offsetY = (int) bounds.bottom + (int) (-paint.ascent());
		offsetY -= textHeight();

			// Taken together, x is right - textWidth - (width/2 - textWidth/2), which centers the
			// text. With bounds 1..49 (width 48) and a text width of 20, that gives 29 - 14 = 15,
			// so the text spans 15..35 around the center at 25.
			offsetX -= ((int) bounds.width() >> 1)
					- ((int) paint.measureText(text) >> 1);

			// y works the same way: bottom - descent, then raised by height/2 - textHeight/2. With
			// bottom 49, height 48, ascent -20 and descent 5, that gives 44 - 12 = 32 as the
			// baseline, which is then drawn one pixel lower.
			offsetY -= ((int) bounds.height() >> 1) - (textHeight() >> 1);
		
		if (selected || hilite) {
			if (selected) {
				paint.setColor(0xff001122);
			}
			if (hilite) {
				// This is checked after selected, so when both apply the highlight text color
				// wins, the opposite of the background order.
				paint.setColor(0xff221100);
			}
		} else {
			paint.setColor(CalendarDisplayUtil
					.getCellColor(holiday, underlined));
		}

		if (!inCurrentMonth) {
			paint.setAlpha(136);
		}

		canvas.drawText(text, offsetX, offsetY + 1, paint);

		paint.setUnderlineText(false);
	}

	public void setListener(DateWidgetCellListener l) {
		listener = l;
	}

	/** Returns the date this view represents */
	public Calendar getDate() {
		Calendar date = Calendar.getInstance();
		// clear() zeroes the time fields, so the result is midnight. month goes straight into
		// Calendar.MONTH, so it uses Calendar's numbering.
		date.clear();
		date.set(Calendar.YEAR, year);
		date.set(Calendar.MONTH, month);
		date.set(Calendar.DAY_OF_MONTH, dayOfMonth);
		return date;
	}

	public boolean isHighlighted() {
		return isFocused() || pressed;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		bounds.set(0, 0, getWidth(), getHeight());
		bounds.inset(1, 1);

		boolean hilite = isHighlighted();

		drawBackground(canvas, hilite);
		drawLabel(canvas, hilite);
	}

	@Override
	protected void onFocusChanged(boolean gainFocus, int direction,
			Rect previouslyFocusedRect) {
		super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
		invalidate();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = super.onKeyDown(keyCode, event);

		if ((keyCode == KeyEvent.KEYCODE_DPAD_CENTER)
				|| (keyCode == KeyEvent.KEYCODE_ENTER)) {
			// Notifies after the default handling but returns the superclass result unchanged.
			notifyListener();
		}

		return result;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean result = false;

		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			pressed = true;
			invalidate();
			fadeIn(this);
			result = true;
		}

		// A cancelled gesture only drops the press highlight and does not notify the listener.
		if (event.getAction() == MotionEvent.ACTION_CANCEL) {
			pressed = false;
			invalidate();
			result = true;
		}

		// A release clears the press and selects the day. Other actions, such as moves, return
		// false.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			pressed = false;
			invalidate();
			notifyListener();
			result = true;
		}

		return result;
	}

	@Override
	public void setSelected(boolean sel) {
		// Selection is kept in this class's own field, which both draw methods read, and the cell
		// repaints only when the value changes.
		if (selected != sel) {
			selected = sel;
			invalidate();
		}
	}
}
