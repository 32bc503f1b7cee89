/*
 * A dialog fragment showing a date picker set to initDate, which is now by default. On 确定 it
 * writes the picked year, month and day into a calendar that still holds initDate's hour, minute
 * and second. It then reports that moment in milliseconds to the listener, if one is set.
 */
package com.lanvinia.adwlf.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Picks a day for the requirement forms, starting on the given date; the chosen day keeps that
 * date's time of day.
 */
public class EnSelectTimeDialog extends DialogFragment {

	public interface onSelectListener {
		void onSelectFinish(long time);
	}

	/**
	 * Set this before the dialog is created; a change after onCreateDialog does not move the
	 * picker already shown.
	 */
	private Date initDate = new Date();
	private onSelectListener listener;

	public void setInitDate(Date date) {
		initDate = date;
	}

	public void setSelectLinstener(onSelectListener listener) {
		this.listener = listener;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// The same calendar is reused in the click handler, and that is how the time of day
		// carries over, e.g. initDate 9:30 on the 1st, pick the 5th, get 9:30 on the 5th.
		final Calendar calendar = Calendar.getInstance();
		calendar.setTime(initDate);
		final DatePicker picker = new DatePicker(getActivity());
		picker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
		return new AlertDialog.Builder(getActivity()).setView(picker)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						calendar.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
						// With no listener set, the choice is dropped silently.
						if (listener != null) listener.onSelectFinish(calendar.getTimeInMillis());
					}
				}).setNegativeButton("取消", null).create();
	}
}
