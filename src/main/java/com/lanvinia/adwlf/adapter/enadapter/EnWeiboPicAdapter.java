/*
 * Shows a weibo order's picture urls from a JSONArray as fixed-size, centre-cropped ImageViews,
 * using the shared loader options.
 */
package com.lanvinia.adwlf.adapter.enadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lanvinia.adwlf.control.ImageLoaderOptionsControl;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONArray;

/**
 * The pictures of a weibo order, one image per cell, from their urls.
 */
public class EnWeiboPicAdapter extends BaseAdapter {

	private JSONArray pics;
	private Context context;

	public EnWeiboPicAdapter(JSONArray pics, Context context) {
		this.pics = pics;
		this.context = context;
	}

	@Override
	public int getCount() {
		// Reads the array live, so entries added to the same JSONArray count after a refresh.
		return pics.length();
	}

	@Override
	public Object getItem(int position) {
		return pics.optString(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView image = (ImageView) convertView;
		if (image == null) {
			image = new ImageView(context);
			// Size and scaling are set only on creation; a recycled view already has them. 96 dp
			// at density 1.5 is 144 px.
			int size = (int) (96 * context.getResources().getDisplayMetrics().density);
			image.setLayoutParams(new AbsListView.LayoutParams(size, size));
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
		// optString gives an empty string for a missing or null entry instead of throwing.
		ImageLoader.getInstance().displayImage(pics.optString(position), image, ImageLoaderOptionsControl.getOptions());
		return image;
	}
}
