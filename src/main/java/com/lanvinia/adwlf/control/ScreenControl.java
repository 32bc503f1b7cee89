/*
 * Takes display metrics from the system resources at construction and returns width and height in
 * pixels from them.
 */
package com.lanvinia.adwlf.control;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸, in pixels.
 */
public class ScreenControl {

	private final DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();

	public int getscreenWide() {
		return metrics.widthPixels;
	}

	public int getscreenHigh() {
		return metrics.heightPixels;
	}
}
