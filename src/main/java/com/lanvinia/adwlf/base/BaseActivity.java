package com.lanvinia.adwlf.base;

import android.support.v4.app.FragmentActivity;

import butterknife.ButterKnife;

import com.lanvinia.adwlf.control.CustomProgressDialog;
import com.lanvinia.adwlf.util.EToastUtil;

/**
 * Base of the screens that build themselves in onCreate: views are injected when the content view
 * is set.
 */
public class BaseActivity extends FragmentActivity {

	private CustomProgressDialog progressDialog;

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		ButterKnife.inject(this);
	}

	/** Shows the loading dialog; null keeps its default text. */
	public void showProgressDialog(String text) {
		if (progressDialog == null) {
			progressDialog = new CustomProgressDialog(this);
		}
		progressDialog.setText(text);
		progressDialog.show();
	}

	public void dismissProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	public void showToast(String text) {
		EToastUtil.show(this, text);
	}
}
