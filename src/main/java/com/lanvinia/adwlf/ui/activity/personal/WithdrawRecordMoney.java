/*
 * Shares activity_withdraw_info with ExplainActivity and differs only by its title; the class
 * fetches nothing itself.
 */
package com.lanvinia.adwlf.ui.activity.personal;

import com.lanvinia.adwlf.R;
import com.lanvinia.adwlf.ui.activity.basic.SuperActivity;

/**
 * 提现记录
 */
public class WithdrawRecordMoney extends SuperActivity {

	@Override
	public void setThisContentView() {
		setContentView(R.layout.activity_withdraw_info);
	}

	@Override
	public void onCreateDataForView() {
		setTitle(R.id.info_title, "提现记录");
	}
}
