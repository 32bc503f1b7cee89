package com.lanvinia.adwlf.control;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.lanvinia.adwlf.R;

/**
 * 加载中的对话框: a spinner and a line of text.
 */
public class CustomProgressDialog extends Dialog {

	private final TextView textView;

	public CustomProgressDialog(Context context) {
		super(context, R.style.CustomProgressDialog);
		setContentView(R.layout.dialog_progress);
		setCanceledOnTouchOutside(false);
		textView = (TextView) findViewById(R.id.progress_text);
	}

	/** The line under the spinner; null keeps the default text. */
	public void setText(String text) {
		if (text != null) {
			textView.setText(text);
		}
	}
}
