/*
 * Shows the enterprise menu screen: onCreateView inflates R.layout.fragment_menu_e through
 * SuperFragment's setContentView helper and returns the view it gives back as the fragment's root.
 */
package com.lanvinia.adwlf.ui.fragment.enterprise;

import android.annotation.TargetApi;
import android.graphics.pdf.PdfDocument;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvinia.adwlf.R;
import com.lanvinia.adwlf.ui.fragment.basic.SuperFragment;

public class EMenuFragment extends SuperFragment {
	private PdfDocument pdfDocument;

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = setContentView(inflater, container,
				R.layout.fragment_menu_e);
		return rootView;
	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	private void pdf() {
	}
}
