/*
 * Stand-in for the Ping++ payment screen (a billing service, which is not rebuilt): the app starts
 * <package>.wxapi.WXPayEntryActivity with a charge; this one never takes payment and answers
 * pay_result "fail" at once.
 */
package com.lanvinia.adwlf.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class WXPayEntryActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setResult(RESULT_OK, new Intent().putExtra("pay_result", "fail"));
		finish();
	}
}
