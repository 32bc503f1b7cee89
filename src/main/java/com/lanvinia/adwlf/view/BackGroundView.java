package com.lanvinia.adwlf.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The blurred background picture of a profile.
 */
public class BackGroundView extends ImageView {

	public BackGroundView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** A blurred copy of the picture: scaled down by the radius and back up. */
	public static Bitmap doBlur(Bitmap src, int radius, boolean canReuseInBitmap) {
		int width = Math.max(1, src.getWidth() / radius);
		int height = Math.max(1, src.getHeight() / radius);
		Bitmap small = Bitmap.createScaledBitmap(src, width, height, true);
		return Bitmap.createScaledBitmap(small, src.getWidth(), src.getHeight(), true);
	}
}
