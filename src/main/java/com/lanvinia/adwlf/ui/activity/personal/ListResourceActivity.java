package com.lanvinia.adwlf.ui.activity.personal;

import com.lanvinia.adwlf.R;
import com.lanvinia.adwlf.ui.activity.basic.SuperActivity;

/**
 * The people pushing a promotion ("pid"), opened from its details; only its title.
 */
public class ListResourceActivity extends SuperActivity {

	@Override
	public void setThisContentView() {
		setContentView(R.layout.activity_plain);
	}

	@Override
	public void onCreateDataForView() {
		setTitle(R.id.plain_title, "推送人员");
	}
}
