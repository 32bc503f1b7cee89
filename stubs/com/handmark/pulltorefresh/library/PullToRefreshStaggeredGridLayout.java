/*
 * Stand-in for PullToRefreshStaggeredGridLayout, a pull-to-refresh grid that is in no served
 * library: the served PullToRefreshBase around a two-column GridView.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class PullToRefreshStaggeredGridLayout extends PullToRefreshAdapterViewBase<GridView> {

	public PullToRefreshStaggeredGridLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final Orientation getPullToRefreshScrollDirection() {
		return Orientation.VERTICAL;
	}

	@Override
	protected GridView createRefreshableView(Context context, AttributeSet attrs) {
		GridView grid = new GridView(context);
		grid.setNumColumns(2);
		return grid;
	}
}
