/*
 * Stand-in for com.github.danielnilsson9 colorpickerview's ColorPickerDialogFragment (not served):
 * a dialog listing a few colours; the chosen one goes to the host activity's
 * ColorPickerDialogListener, which also hears when the dialog is dismissed.
 */
package com.github.danielnilsson9.colorpickerview.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;

public class ColorPickerDialogFragment extends DialogFragment {

	public interface ColorPickerDialogListener {
		void onColorSelected(int dialogId, int color);

		void onDialogDismissed(int dialogId);
	}

	private static final String[] NAMES = {"黑", "红", "绿", "蓝", "灰"};
	private static final int[] COLORS = {Color.BLACK, Color.RED, Color.GREEN, Color.BLUE, Color.GRAY};

	/**
	 * Keeps only the id and title: okText, initColor and alpha are ignored, whereas the library's
	 * dialog uses them for its button, starting colour and alpha slider.
	 */
	public static ColorPickerDialogFragment newInstance(int dialogId, String title, String okText, int initColor, boolean alpha) {
		ColorPickerDialogFragment f = new ColorPickerDialogFragment();
		Bundle args = new Bundle();
		args.putInt("id", dialogId);
		args.putString("title", title);
		f.setArguments(args);
		return f;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		String title = getArguments().getString("title");
		return new AlertDialog.Builder(getActivity()).setTitle(title == null ? "颜色" : title)
				.setItems(NAMES, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						((ColorPickerDialogListener) getActivity()).onColorSelected(getArguments().getInt("id"), COLORS[which]);
					}
				}).create();
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		if (getActivity() != null) {
			((ColorPickerDialogListener) getActivity()).onDialogDismissed(getArguments().getInt("id"));
		}
	}
}
