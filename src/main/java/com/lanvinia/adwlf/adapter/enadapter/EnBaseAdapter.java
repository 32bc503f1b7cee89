/*
 * Base of the enterprise list adapters. It holds the context and a list, gives position-based ids
 * and items, and sends getView on to the subclass's getBaseView.
 */
package com.lanvinia.adwlf.adapter.enadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Base of the enterprise list adapters: holds the context and the list; each row comes from
 * getBaseView.
 */
public abstract class EnBaseAdapter<T extends List> extends BaseAdapter {

	protected Context mContext;
	protected T mlist;

	public EnBaseAdapter(Context context, T mlist) {
		this.mContext = context;
		this.mlist = mlist;
	}

	/**
	 * Package-private and abstract, so only subclasses in this package can implement it.
	 */
	abstract View getBaseView(int position, View convertView, ViewGroup parent);

	@Override
	public int getCount() {
		// A null list gives zero rows instead of failing.
		return mlist == null ? 0 : mlist.size();
	}

	@Override
	public Object getItem(int position) {
		return mlist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return getBaseView(position, convertView, parent);
	}
}
