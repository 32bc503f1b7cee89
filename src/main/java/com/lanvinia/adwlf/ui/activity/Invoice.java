package com.lanvinia.adwlf.ui.activity;

import com.lanvinia.adwlf.R;
import com.lanvinia.adwlf.ui.activity.basic.SuperActivity;

/**
 * 发票: the top-up screen's link; only its title.
 */
public class Invoice extends SuperActivity {

	@Override
	public void setThisContentView() {
		setContentView(R.layout.activity_plain);
	}

	@Override
	public void onCreateDataForView() {
		setTitle(R.id.plain_title, "发票");
	}
}
