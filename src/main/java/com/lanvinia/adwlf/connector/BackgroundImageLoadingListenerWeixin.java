package com.lanvinia.adwlf.connector;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Puts a loaded image (a WeChat account's QR code) into the given view.
 */
public class BackgroundImageLoadingListenerWeixin extends SimpleImageLoadingListener {

	private final ImageView imageView;

	public BackgroundImageLoadingListenerWeixin(ImageView imageView) {
		this.imageView = imageView;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		if (loadedImage != null) imageView.setImageBitmap(loadedImage);
	}
}
