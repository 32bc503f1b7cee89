/*
 * An image-loader listener that, when loading finishes, sets the bitmap on the ImageView given at
 * construction rather than on the view the loader passes in.
 */
package com.lanvinia.adwlf.connector;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Puts a loaded image into the given view.
 */
public class BackgroundImageLoadingListener extends SimpleImageLoadingListener {

	private final ImageView imageView;

	public BackgroundImageLoadingListener(ImageView imageView) {
		this.imageView = imageView;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// A null bitmap leaves the view's current image untouched.
		if (loadedImage != null) imageView.setImageBitmap(loadedImage);
	}
}
