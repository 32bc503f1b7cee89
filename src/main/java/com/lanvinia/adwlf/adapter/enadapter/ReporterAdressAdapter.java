/*
 * Lists one level of regions by name for the address dialog's spinners, using the platform's
 * spinner dropdown row.
 */
package com.lanvinia.adwlf.adapter.enadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvinia.adwlf.bean.ReporterAdressBean;

import java.util.List;

/**
 * The regions of one level for the address dialog's spinners, by name.
 */
public class ReporterAdressAdapter extends BaseAdapter {

	private final List<ReporterAdressBean> list;
	private final Context context;

	public ReporterAdressAdapter(List<ReporterAdressBean> list, Context context) {
		this.list = list;
		this.context = context;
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
			// The root of this platform layout is a TextView, which is why the cast below works.
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_spinner_dropdown_item, parent, false);
		}
		((TextView) convertView).setText(list.get(position).getRegion_name());
		return convertView;
	}
}
