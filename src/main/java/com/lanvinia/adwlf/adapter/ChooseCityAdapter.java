/*
 * Draws one column of a choice list as bare TextViews. Each row's colours come from its bean's
 * chosen flag, and the views are reused as the list scrolls.
 */
package com.lanvinia.adwlf.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvinia.adwlf.R;
import com.lanvinia.adwlf.bean.TextViewColorBean;

import java.util.List;

/**
 * One column of the city panel: the chosen row orange on white, the others plain.
 */
public class ChooseCityAdapter extends BaseAdapter {

	private Context context;
	private List<TextViewColorBean> list;

	public ChooseCityAdapter(Context context, List<TextViewColorBean> list) {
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
		// The cast holds because getView only ever returns TextViews, so any recycled view is one.
		TextView textView = (TextView) convertView;
		if (textView == null) {
			textView = new TextView(context);
			// Padding is set only on a new view; a recycled view already has it.
			textView.setPadding(24, 24, 24, 24);
		}
		TextViewColorBean bean = list.get(position);
		textView.setText(bean.getStr());
		// Both colours are set on every bind. Otherwise a recycled view would keep the colours of
		// the row it last showed.
		textView.setTextColor(context.getResources().getColor(bean.isIsc() ? R.color.orange : R.color.item_textview_textcolor));
		textView.setBackgroundColor(context.getResources().getColor(bean.isIsc() ? R.color.umeng_fb_white : R.color.publish_normal));
		return textView;
	}
}
