/*
 * Pages ad pictures as an endless-looking banner. The count is the list size times LOOPS, and each
 * page picks its ad with a modulo. Each page is a new ImageView, which also serves as its key
 * object.
 */
package com.lanvinia.adwlf.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanvinia.adwlf.bean.AdBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * An ad banner: the pictures repeat, so the pager can start far from either end and loop.
 */
public class ShopBannerAdapter extends PagerAdapter {

	private static final int LOOPS = 1000;

	private final List<AdBean> list;
	private final Context context;

	public ShopBannerAdapter(List<AdBean> list, Context context) {
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		// For example, 4 ads give 4000 pages. An empty list gives 0 pages, so the modulo below is
		// never reached.
		return list.size() * LOOPS;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// Page 2003 with 4 ads shows ads[3].
		ImageLoader.getInstance().displayImage(list.get(position % list.size()).imageurl, imageView);
		container.addView(imageView);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removes the view that instantiateItem added, since each page is built fresh.
		container.removeView((View) object);
	}
}
