package com.lanvinia.adwlf.ui.activity;

import com.lanvinia.adwlf.ui.activity.basic.SuperActivity;

/**
 * Base of the screens with a title bar: titles it, then runs initView and getData.
 */
public abstract class BeasActivity extends SuperActivity {

	/** The id the title bar is included under. */
	public abstract int setTitleId();

	public abstract CharSequence setTitleName();

	public abstract void initView();

	@Override
	public void onCreateDataForView() {
		setTitle(setTitleId(), String.valueOf(setTitleName()));
		initView();
		getData();
	}

	/** Loads the screen's data; screens with data override it. */
	public void getData() {
	}
}
