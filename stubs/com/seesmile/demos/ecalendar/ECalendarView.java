/*
 * Stand-in for the ECalendarView calendar widget (com.seesmile.demos.ecalendar), which is not
 * served: a month view that marks the signed days. Only the members SignActivity calls.
 */
package com.seesmile.demos.ecalendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class ECalendarView extends View {

	private final SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
	private final Set<String> signed = new HashSet<>();
	private final Calendar month = Calendar.getInstance();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private long currTime = System.currentTimeMillis();
	private boolean sign;

	public ECalendarView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Whether today is signed. */
	public boolean isSign() {
		return sign;
	}

	public void setSignSuccess() {
		sign = true;
		invalidate();
	}

	/** The current time (ms): today is outlined. */
	public void setcurrTime(long time) {
		currTime = time;
		invalidate();
	}

	/** Shows the month of the date. */
	public void setCalendarData(Date date) {
		month.setTime(date);
		invalidate();
	}

	/** Marks the date's day as signed (the value is kept, not the Date). */
	public void signAtday(Date date) {
		signed.add(day.format(date));
		invalidate();
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		int width = MeasureSpec.getSize(widthSpec);
		setMeasuredDimension(width, width * 6 / 7);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cell = getWidth() / 7f;
		paint.setTextSize(cell / 3);
		paint.setTextAlign(Paint.Align.CENTER);
		Calendar c = (Calendar) month.clone();
		c.set(Calendar.DAY_OF_MONTH, 1);
		int first = c.get(Calendar.DAY_OF_WEEK) - 1;
		String today = day.format(new Date(currTime));
		for (int d = 1; d <= c.getActualMaximum(Calendar.DAY_OF_MONTH); d++) {
			c.set(Calendar.DAY_OF_MONTH, d);
			String key = day.format(c.getTime());
			float x = ((first + d - 1) % 7 + 0.5f) * cell;
			float y = ((first + d - 1) / 7 + 0.5f) * cell;
			if (signed.contains(key) || key.equals(today)) {
				paint.setColor(signed.contains(key) ? Color.rgb(232, 56, 13) : Color.LTGRAY);
				paint.setStyle(signed.contains(key) ? Paint.Style.FILL : Paint.Style.STROKE);
				canvas.drawCircle(x, y, cell * 0.4f, paint);
				paint.setStyle(Paint.Style.FILL);
			}
			paint.setColor(signed.contains(key) ? Color.WHITE : Color.DKGRAY);
			canvas.drawText(String.valueOf(d), x, y + cell / 8, paint);
		}
	}
}
