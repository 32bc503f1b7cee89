package com.lanvinia.adwlf.ui.activity.personal;

import com.lanvinia.adwlf.R;
import com.lanvinia.adwlf.ui.activity.BeasActivity;

/**
 * The promotion record a new promotion opens on; the code names no data for it.
 */
public class Generalize_Record extends BeasActivity {

	@Override
	public void setThisContentView() {
		setContentView(R.layout.activity_generalize_record);
	}

	@Override
	public int setTitleId() {
		return R.id.generalize_record_title;
	}

	@Override
	public CharSequence setTitleName() {
		return "推广记录";
	}

	@Override
	public void initView() {
	}
}
