/*
 * Renders shop goods as grid cells with a title, a price with ¥ prefixed, and a picture loaded by
 * the shared ImageLoader. The list is held as given and read on each bind.
 */
package com.lanvinia.adwlf.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvinia.adwlf.R;
import com.lanvinia.adwlf.bean.ShopBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 企业商品: a cell per goods item with its picture, title and price.
 */
public class ShopAdapter extends BaseAdapter {

	private final Context context;
	private final List<ShopBean> list;

	public ShopAdapter(Context context, List<ShopBean> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_shop, parent, false);
		}
		ShopBean bean = list.get(position);
		((TextView) convertView.findViewById(R.id.shop_title)).setText(bean.getTitle());
		((TextView) convertView.findViewById(R.id.shop_price)).setText("¥" + bean.getPrice());
		// The picture is loaded asynchronously into a view that may be recycled.
		ImageLoader.getInstance().displayImage(bean.getImageurl(), (ImageView) convertView.findViewById(R.id.shop_image));
		return convertView;
	}
}
