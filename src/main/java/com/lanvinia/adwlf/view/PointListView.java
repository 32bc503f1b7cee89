package com.lanvinia.adwlf.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The banner's page dots, with the current page's title on their left.
 */
public class PointListView extends LinearLayout {

	private static final long SLIDE_DELAY = 5000;

	private final TextView titleView;
	private final LinearLayout points;
	private int size;
	private ViewPager viewPager;
	private Title title;

	/** Sets the title of the page at position (0 to size - 1). */
	public interface Title {
		void setTitle(int position, TextView title);
	}

	public PointListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		titleView = new TextView(context);
		titleView.setTextColor(Color.WHITE);
		titleView.setSingleLine(true);
		addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		points = new LinearLayout(context);
		addView(points, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	/** One dot per page. */
	public void setListsize(int size) {
		this.size = size;
		points.removeAllViews();
		int dot = (int) (8 * getResources().getDisplayMetrics().density);
		for (int i = 0; i < size; i++) {
			View point = new View(getContext());
			LayoutParams params = new LayoutParams(dot, dot);
			params.leftMargin = dot / 2;
			points.addView(point, params);
		}
		select(0);
	}

	public void setViewPager(ViewPager viewPager) {
		setViewPager(viewPager, null);
	}

	/** Follows the pager's pages; title, when given, names each page. */
	public void setViewPager(ViewPager viewPager, Title title) {
		this.viewPager = viewPager;
		this.title = title;
		titleView.setVisibility(title == null ? GONE : VISIBLE);
		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				select(position);
			}
		});
	}

	/** Marks the dot of the pager position (positions repeat every size pages). */
	public void select(int position) {
		if (size == 0) {
			return;
		}
		int current = position % size;
		for (int i = 0; i < points.getChildCount(); i++) {
			GradientDrawable shape = new GradientDrawable();
			shape.setShape(GradientDrawable.OVAL);
			shape.setColor(i == current ? Color.WHITE : Color.GRAY);
			points.getChildAt(i).setBackgroundDrawable(shape);
		}
		if (title != null) {
			title.setTitle(current, titleView);
		}
	}

	/** Moves the pager on one page every few seconds while this view is shown. */
	public void startpageslide() {
		postDelayed(new Runnable() {
			@Override
			public void run() {
				if (viewPager != null && isShown()) {
					viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
				}
				if (getWindowToken() != null) {
					postDelayed(this, SLIDE_DELAY);
				}
			}
		}, SLIDE_DELAY);
	}
}
