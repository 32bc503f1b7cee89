/*
 * Shows the Weibo form's picture grid as square ImageViews. Cell 0 is always the add button,
 * whatever the list holds there. Tapping it opens the photo picker for a result, so the context
 * must be an Activity. Later cells show local files by path.
 */
package com.lanvinia.adwlf.adapter.enadapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lanvinia.adwlf.R;
import com.lanvinia.adwlf.ui.activity.eactivity.EnRequireWeiBoActivity;
import com.lanvinia.adwlf.util.EIntentUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * The Weibo form's pictures: the first cell (the list's placeholder) adds a picture through the
 * picker (EnRequireWeiBoActivity.CODE_REQUEST_PHOTO); the others show the picked files.
 */
public class EnWeiboPhotoAdapter extends BaseAdapter {

	private final Context context;
	private final List<String> list;

	public EnWeiboPhotoAdapter(Context context, List<String> list) {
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
		ImageView image = convertView == null ? new ImageView(context) : (ImageView) convertView;
		// 72 dp converted to pixels; at density 2.0 this is 144 px.
		int size = (int) (72 * context.getResources().getDisplayMetrics().density);
		image.setLayoutParams(new AbsListView.LayoutParams(size, size));
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// Position 0 is treated as the add cell regardless of its value, so the list must reserve
		// that slot.
		if (position == 0) {
			image.setImageResource(R.drawable.photo_add);
			image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					((Activity) context).startActivityForResult(EIntentUtil.selectPhoto(), EnRequireWeiBoActivity.CODE_REQUEST_PHOTO);
				}
			});
		} else {
			// Clears the listener a recycled view may carry from the add cell.
			image.setOnClickListener(null);
			ImageLoader.getInstance().displayImage("file://" + list.get(position), image);
		}
		return image;
	}
}
