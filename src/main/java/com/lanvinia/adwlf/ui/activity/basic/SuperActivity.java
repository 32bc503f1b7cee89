package com.lanvinia.adwlf.ui.activity.basic;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanvinia.adwlf.R;
import com.lanvinia.adwlf.control.CustomProgressDialog;

/**
 * Base of the screens: onCreate runs setThisContentView, then onCreateDataForView; the views are
 * injected as soon as the content view is set.
 */
public abstract class SuperActivity extends FragmentActivity {

	protected TextView titleNameView;
	private CustomProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setThisContentView();
		onCreateDataForView();
	}

	public abstract void setThisContentView();

	public abstract void onCreateDataForView();

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		ButterKnife.inject(this);
	}

	protected boolean isShareActivity() {
		return false;
	}

	protected boolean isEnterpriseActivity() {
		return false;
	}

	/** Takes the title bar included under this id: its back button finishes the screen. */
	@Override
	public void setTitle(int includeId) {
		View titleBar = findViewById(includeId);
		if (titleBar == null) {
			super.setTitle(includeId);
			return;
		}
		titleNameView = (TextView) titleBar.findViewById(R.id.title_name);
		titleBar.findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	public void setTitle(int includeId, String title) {
		setTitle(includeId);
		titleNameView.setText(title);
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
}
