package com.lanvinia.adwlf.ui.fragment.basic;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base of the app's fragments.
 */
public class SuperFragment extends Fragment {

	/** Inflates the layout, injects its views into this fragment and returns its root. */
	public View setContentView(LayoutInflater inflater, ViewGroup container, int layoutId) {
		View view = inflater.inflate(layoutId, container, false);
		ButterKnife.inject(this, view);
		return view;
	}
}
