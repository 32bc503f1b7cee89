/*
 * Shows a fixed list of text sizes in a dialog and passes the tapped size, as a float, to the
 * OnChooseSize set through setOnChooseFinish.
 */
package com.lanvinia.adwlf.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

/**
 * The text size dialog of AddTextActivity: a list of sizes; the chosen one goes to OnChooseSize.
 */
public class ChooseSizeFragment extends DialogFragment {

	private static final String[] SIZES = {"12", "14", "16", "18", "20", "24", "28", "32"};

	public interface OnChooseSize {
		void OnChooseFinish(float size);
	}

	private OnChooseSize onChooseSize;

	public void setOnChooseFinish(OnChooseSize onChooseSize) {
		this.onChooseSize = onChooseSize;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return new AlertDialog.Builder(getActivity()).setTitle("字号")
				.setItems(SIZES, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (onChooseSize != null) {
							// which is the tapped row's index into SIZES, so the third row gives
							// 16f; with no listener set, the tap does nothing more.
							onChooseSize.OnChooseFinish(Float.parseFloat(SIZES[which]));
						}
					}
				}).create();
	}
}
