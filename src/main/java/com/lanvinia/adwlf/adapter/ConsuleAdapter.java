/*
 * Fills the news list: each row shows an item's title, time and picture, using the shared
 * ImageLoader. The list is held as given, so the caller's changes show after notifyDataSetChanged.
 */
package com.lanvinia.adwlf.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvinia.adwlf.R;
import com.lanvinia.adwlf.bean.returned.ConsuleList;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 资讯列表: a row per news item with its picture, title and time.
 */
public class ConsuleAdapter extends BaseAdapter {

	private final List<ConsuleList.ListEntity> list;
	private final ImageLoader imageLoader = ImageLoader.getInstance();

	public ConsuleAdapter(List<ConsuleList.ListEntity> list) {
		this.list = list;
	}

	public ImageLoader getImageLoader() {
		return imageLoader;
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
			// Inflating with the parent but without attaching gives the row the parent's layout
			// params; the ListView attaches the row itself.
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_consule, parent, false);
		}
		ConsuleList.ListEntity entity = list.get(position);
		((TextView) convertView.findViewById(R.id.consule_title)).setText(entity.getTitle());
		((TextView) convertView.findViewById(R.id.consule_time)).setText(entity.getTime());
		// The picture loads asynchronously into the row's ImageView, which may be a recycled one.
		imageLoader.displayImage(entity.getImageurl(), (ImageView) convertView.findViewById(R.id.consule_image));
		return convertView;
	}
}
