package com.lanvinia.adwlf.ui.activity.personal;

import com.lanvinia.adwlf.R;
import com.lanvinia.adwlf.ui.activity.basic.SuperActivity;

/**
 * 财务信息: the top-up screen's link; only its title.
 */
public class FinancialInformation extends SuperActivity {

	@Override
	public void setThisContentView() {
		setContentView(R.layout.activity_plain);
	}

	@Override
	public void onCreateDataForView() {
		setTitle(R.id.plain_title, "财务信息");
	}
}
