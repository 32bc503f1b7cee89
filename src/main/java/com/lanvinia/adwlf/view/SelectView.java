package com.lanvinia.adwlf.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The filter bar of the resource lists: one tab per label; a tap reports the tab's index, and a
 * tab given a tag (a choice made) shows in the accent colour.
 */
public class SelectView extends LinearLayout {

	public interface OnItemClickListener {
		void onItemClick(int index);
	}

	private OnItemClickListener listener;
	private final Set<Integer> tags = new HashSet<Integer>();

	public SelectView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
	}

	public void setSelectText(List<String> texts) {
		removeAllViews();
		for (int i = 0; i < texts.size(); i++) {
			final int index = i;
			TextView tab = new TextView(getContext());
			tab.setText(texts.get(i));
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(0, 24, 0, 24);
			tab.setTextColor(tags.contains(i) ? Color.parseColor("#FF8208") : Color.DKGRAY);
			tab.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) listener.onItemClick(index);
				}
			});
			addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
	}

	public void setItemClickListener(OnItemClickListener listener) {
		this.listener = listener;
	}

	public void addTag(int index) {
		tags.add(index);
	}
}
