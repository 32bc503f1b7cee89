package com.lanvinia.adwlf.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.TextView;

/**
 * A row of a profile: its label drawn at the left, its value as the text, a line under it.
 */
public class LineTextView extends TextView {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private String typeText = "";

	public LineTextView(Context context) {
		super(context);
	}

	public void setTypeText(String typeText) {
		this.typeText = typeText;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		paint.setTextSize(getTextSize());
		paint.setColor(Color.parseColor("#333333"));
		canvas.drawText(typeText, getPaddingLeft(), getBaseline(), paint);
		paint.setColor(Color.parseColor("#DDDDDD"));
		canvas.drawLine(0, getHeight() - 1, getWidth(), getHeight() - 1, paint);
	}
}
