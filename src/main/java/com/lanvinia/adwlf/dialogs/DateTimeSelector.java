/*
 * Builds an alert dialog but does not show it; the dialog stacks a date picker over a 24-hour time
 * picker, and the caller calls show() on the returned builder. Pressing 确定 reads both pickers and
 * passes the values to the callback given at construction, while 取消 just closes.
 */
package com.lanvinia.adwlf.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

/**
 * A date and time picker dialog; "确定" hands back the year, month (0-based), day, hour and minute.
 */
public class DateTimeSelector {

	public interface BackDateTime {
		void back(int year, int month, int day, int hour, int minute);
	}

	private final Context context;
	private final BackDateTime backDateTime;

	public DateTimeSelector(Context context, BackDateTime backDateTime) {
		this.context = context;
		this.backDateTime = backDateTime;
	}

	public AlertDialog.Builder creatDialoge() {
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		final DatePicker date = new DatePicker(context);
		final TimePicker time = new TimePicker(context);
		time.setIs24HourView(true);
		layout.addView(date);
		layout.addView(time);
		return new AlertDialog.Builder(context).setTitle("请选择活动时间").setView(layout)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The month is 0-based, as DatePicker gives it, so March comes back as 2
						// and needs 1 added for display. TimePicker.getHour and getMinute need API
						// level 23 or later.
						backDateTime.back(date.getYear(), date.getMonth(), date.getDayOfMonth(), time.getHour(), time.getMinute());
					}
				}).setNegativeButton("取消", null);
	}
}
