/*
 * Pages the banner pictures in a ViewPager. It reports the list LOOPS times over, and each page
 * maps back to a real picture with a modulo. A page is a bare ImageView, which serves as its own
 * key object.
 */
package com.lanvinia.adwlf.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanvinia.adwlf.bean.returned.ConsuleList;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 资讯的 banner: the pictures repeat, so the pager can start far from either end and loop.
 */
public class ConsuleBannerAdapter extends PagerAdapter {

	private static final int LOOPS = 1000;

	private final List<ConsuleList.BannerEntity> banner;
	private final Context context;

	public ConsuleBannerAdapter(List<ConsuleList.BannerEntity> banner, Context context, int type) {
		this.banner = banner;
		this.context = context;
	}

	@Override
	public int getCount() {
		// With 3 banners this is 3000 pages. An empty list gives 0 pages, so instantiateItem is
		// never called and never divides by zero.
		return banner.size() * LOOPS;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The ImageView returned by instantiateItem is itself the key object.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// Position modulo the list size picks the picture. For example, page 1501 of 3 banners
		// shows index 1.
		ImageLoader.getInstance().displayImage(banner.get(position % banner.size()).getImageurl(), imageView);
		container.addView(imageView);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Pages are built fresh, so a page leaving the window is simply removed.
		container.removeView((View) object);
	}
}
