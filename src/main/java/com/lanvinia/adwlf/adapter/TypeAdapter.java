/*
 * Draws the style options as grid cells. Each cell's on/off look comes only from its entity's
 * value, and both the background and the text colour are set on every bind.
 */
package com.lanvinia.adwlf.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvinia.adwlf.R;
import com.lanvinia.adwlf.bean.TypeTextBean;

import java.util.List;

/**
 * The style options of AddTextActivity's grid: one cell each, marked when its value is "1" (on).
 */
public class TypeAdapter extends BaseAdapter {

	private Context context;
	private List<TypeTextBean.StyleEntity> list;

	public TypeAdapter(Context context, List<TypeTextBean.StyleEntity> list) {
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
			convertView = LayoutInflater.from(context).inflate(R.layout.item_gv_type, parent, false);
		}
		TypeTextBean.StyleEntity style = list.get(position);
		TextView tv = (TextView) convertView.findViewById(R.id.type_text);
		tv.setText(style.getTitle());
		// The constant-first equals is null-safe: a null value, or anything other than "1", counts
		// as off.
		boolean on = "1".equals(style.getValue());
		// Both looks are set on every bind, so a recycled cell never keeps the previous option's
		// state.
		tv.setBackgroundResource(on ? R.drawable.gridbtn_1 : R.drawable.gridbtn_0);
		tv.setTextColor(context.getResources().getColor(on ? R.color.write : R.color.blue));
		return convertView;
	}
}
