/*
 * A Button that draws a horizontal line, optionally with a left or right arrowhead, on top of the
 * normal button drawing. onDraw computes inset bounds on every draw, picks grey or a dark colour
 * when the button is pressed or focused, and passes the drawing to drawSymbol. With the symbol
 * none, nothing is drawn beyond the plain button.
 */
package com.talmevio.overtimelog.activity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.Button;

/**
 * symbol button
 */
public class SymbolButton extends Button {
	/**
	 * These rectangles are reused on every draw, so onDraw allocates nothing.
	 */
	private RectF viewBounds = new RectF();
	private RectF strokeBounds = new RectF();
	private symbol currentSymbol = symbol.none;

	/**
	 * The only constructor takes a Context and a symbol, so this view is created in code. XML
	 * inflation would need a constructor that takes a Context and an AttributeSet.
	 */
	public SymbolButton(Context context, symbol arrow) {
		super(context);
		this.currentSymbol = arrow;
	}

	private Paint paint = new Paint();

	private void drawSymbol(Canvas canvas) {
		// main line
		strokeBounds.set(viewBounds);
		// For a 100x50 button, viewBounds spans 6..94 by 4..42. The inset gives 21..79 by 9..37,
		// so the line runs at y 23 and the arrowheads reach 6 px back to y 9 and y 37.
		strokeBounds.inset(15, 5);

		canvas.drawLine(strokeBounds.left, strokeBounds.centerY(),
				strokeBounds.right, strokeBounds.centerY(), paint);
		// right arrow
		if (currentSymbol == symbol.arrowRight) {
			// up
			canvas.drawLine(strokeBounds.right, strokeBounds.centerY(),
					strokeBounds.right - 6, strokeBounds.top, paint);
			// down
			canvas.drawLine(strokeBounds.right, strokeBounds.centerY(),
					strokeBounds.right - 6, strokeBounds.bottom, paint);
		}
		// left arrow
		if (currentSymbol == symbol.arrowLeft) {
			// up
			canvas.drawLine(strokeBounds.left, strokeBounds.centerY(),
					strokeBounds.left + 6, strokeBounds.top, paint);
			// down
			canvas.drawLine(strokeBounds.left, strokeBounds.centerY(),
					strokeBounds.left + 6, strokeBounds.bottom, paint);
		}
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		paint.setAntiAlias(true);
		paint.setStrokeCap(Paint.Cap.ROUND);

		// The insets are uneven: 6 px on each side, 4 px at the top and 8 px at the bottom, which
		// moves the line's centre up.
		viewBounds.set(0, 0, this.getWidth(), this.getHeight());
		viewBounds.left += 6;
		viewBounds.right -= 6;
		viewBounds.top += 4;
		viewBounds.bottom -= 8;

		// With the symbol none, the paint is never configured and nothing is drawn over the
		// button.
		if (currentSymbol != symbol.none) {
			paint.setStrokeWidth(5);
			paint.setColor(0xffaaaaaa);
			if (this.isPressed() || this.isFocused()) {
				paint.setColor(0xff442200);
			}
			drawSymbol(canvas);
		}
	}

	/**
	 * Symbols enum
	 */
	public enum symbol {

		none, arrowLeft, arrowRight

	}
}
