/*
 * Shows a grid of image cells from a list of uri strings that the caller owns and this adapter
 * changes. When deleting is on, any cell holding an http or file uri shows a delete mark. Tapping
 * the mark writes the EMPTY placeholder into that slot in place, so the list keeps its length.
 */
package com.lanvinia.adwlf.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lanvinia.adwlf.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * The picture cells of a grid: each entry is an image uri (http, file:// or drawable://). While
 * deleting is allowed, a picture's delete mark turns its cell back into the empty one.
 */
public class ImageAdapter extends BaseAdapter {

	private static final String EMPTY = "drawable://" + R.drawable.image_add;

	private final Context context;
	private final List<String> list;
	private boolean canDelete;

	public ImageAdapter(Context context, List<String> list) {
		this.context = context;
		this.list = list;
	}

	public void setCanDelete(boolean canDelete) {
		this.canDelete = canDelete;
		// Redraws the grid so the marks appear or disappear at once.
		notifyDataSetChanged();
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_image, parent, false);
		}
		String uri = list.get(position);
		ImageLoader.getInstance().displayImage(uri, (ImageView) convertView.findViewById(R.id.iv_image));
		View delete = convertView.findViewById(R.id.tv_delete);
		delete.setVisibility(canDelete && (uri.startsWith("http") || uri.startsWith("file")) ? View.VISIBLE : View.GONE);
		delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The entry is replaced rather than removed, so the count and the other cells'
				// positions stay the same.
				list.set(position, EMPTY);
				notifyDataSetChanged();
			}
		});
		return convertView;
	}
}
