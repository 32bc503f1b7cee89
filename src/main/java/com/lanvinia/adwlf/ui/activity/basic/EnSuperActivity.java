package com.lanvinia.adwlf.ui.activity.basic;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanvinia.adwlf.R;

/**
 * Base of the enterprise forms: the layout's title bar (title_name, title_back), asking before
 * leaving, and opening a screen.
 */
public abstract class EnSuperActivity extends SuperActivity {

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		setOnBackOnclick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	public void setAcitityTitle(String title) {
		((TextView) findViewById(R.id.title_name)).setText(title);
	}

	/** What the title bar's back button does (by default it closes the screen). */
	public void setOnBackOnclick(View.OnClickListener listener) {
		findViewById(R.id.title_back).setOnClickListener(listener);
	}

	/** Asks before leaving the form; yes closes the screen. */
	public void showExitDialog() {
		new AlertDialog.Builder(this).setMessage("确定放弃填写的内容并退出吗？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				}).setNegativeButton("取消", null).show();
	}

	public void goActivity(Class<?> activity) {
		startActivity(new Intent(this, activity));
	}
}
