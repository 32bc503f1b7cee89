package com.lanvinia.adwlf.connector;

import android.widget.ImageView;

/**
 * Puts a loaded image (a WeChat account's QR code) into the given view.
 */
public class BackgroundImageLoadingListenerWeixin extends BackgroundImageLoadingListener {

	public BackgroundImageLoadingListenerWeixin(ImageView imageView) {
		super(imageView);
	}
}
