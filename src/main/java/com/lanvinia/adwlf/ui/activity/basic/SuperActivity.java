package com.lanvinia.adwlf.ui.activity.basic;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanvinia.adwlf.R;
import com.lanvinia.adwlf.base.BaseActivity;

/**
 * Base of the screens: onCreate runs setThisContentView, then onCreateDataForView; the views are
 * injected as soon as the content view is set.
 */
public abstract class SuperActivity extends BaseActivity {

	protected TextView titleNameView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setThisContentView();
		onCreateDataForView();
	}

	public abstract void setThisContentView();

	public abstract void onCreateDataForView();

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
}
