/*
 * Gives a fragment the same pull-to-refresh list handling as ListViewActivity by holding the list
 * and adapter and passing them to its static helpers. setmPullRefreshListView must run first,
 * since setADD and onrequestDone use the fields it sets.
 */
package com.lanvinia.adwlf.ui.fragment.basic;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanvinia.adwlf.ui.activity.basic.ListViewActivity;

/**
 * ListViewActivity's list handling for a fragment.
 */
public class ListViewFragment extends SuperFragment implements PullToRefreshBase.OnRefreshListener2,
		AdapterView.OnItemClickListener {

	protected PullToRefreshListView mPullRefreshListView;
	private ListAdapter adapter;

	public void setmPullRefreshListView(PullToRefreshListView listView, ListAdapter adapter) {
		this.mPullRefreshListView = listView;
		this.adapter = adapter;
		ListViewActivity.wire(listView, adapter, this, this);
	}

	public void setADD() {
		ListViewActivity.refreshWhenLaidOut(mPullRefreshListView, this);
	}

	public void onrequestDone() {
		ListViewActivity.requestDone(mPullRefreshListView, adapter);
	}

	/**
	 * With no loading of its own, either pull direction only ends the refresh at once.
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		onrequestDone();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		onrequestDone();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
}
