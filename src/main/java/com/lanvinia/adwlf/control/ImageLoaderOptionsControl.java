package com.lanvinia.adwlf.control;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * The app's image display options: cached in memory and on disk.
 */
public class ImageLoaderOptionsControl {

	private static final DisplayImageOptions options = new DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisk(true).build();

	public static DisplayImageOptions getOptions() {
		return options;
	}
}
