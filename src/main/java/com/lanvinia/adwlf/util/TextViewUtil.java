package com.lanvinia.adwlf.util;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

/**
 * 文字工具
 */
public class TextViewUtil {

	/** The text in the given colour ("#rrggbb"), for append or setText. */
	public static CharSequence getColorText(String text, String color) {
		SpannableString span = new SpannableString(text);
		span.setSpan(new ForegroundColorSpan(Color.parseColor(color)), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return span;
	}

	/** Enables or disables each view. */
	public static void setUIEnable(boolean enable, View... views) {
		for (View view : views) {
			view.setEnabled(enable);
		}
	}
}
