package com.lanvinia.adwlf.ui.activity.basic;

import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

/**
 * Base of the screens built on one pull-to-refresh list: pulling down and up and tapping a row
 * reach the screen's overrides.
 */
public abstract class ListViewActivity extends SuperActivity implements PullToRefreshBase.OnRefreshListener2,
		AdapterView.OnItemClickListener {

	protected PullToRefreshListView mPullRefreshListView;
	private ListAdapter adapter;

	/** Takes the list and its adapter and wires them (setPullToRefreshListView). */
	public void setmPullRefreshListView(PullToRefreshListView listView, ListAdapter adapter) {
		this.mPullRefreshListView = listView;
		this.adapter = adapter;
		setPullToRefreshListView();
	}

	public void setPullToRefreshListView() {
		wire(mPullRefreshListView, adapter, this, this);
	}

	/** Pauses that loader's image loading while the list scrolls. */
	public void setImageLoader(ImageLoader imageLoader) {
		mPullRefreshListView.setOnScrollListener(new PauseOnScrollListener(imageLoader, true, true));
	}

	/** Refreshes once the list is laid out, as a pull down would. */
	public void setADD() {
		refreshWhenLaidOut(mPullRefreshListView, this);
	}

	/** Ends a refresh and redraws the rows. */
	public void onrequestDone() {
		requestDone(mPullRefreshListView, adapter);
	}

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

	public static void wire(PullToRefreshListView listView, ListAdapter adapter, PullToRefreshBase.OnRefreshListener2 refreshListener,
			AdapterView.OnItemClickListener clickListener) {
		listView.setAdapter(adapter);
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.getLoadingLayoutProxy().setRefreshingLabel("正在获取数据");
		listView.getLoadingLayoutProxy().setPullLabel("数据更新");
		listView.getLoadingLayoutProxy().setReleaseLabel("释放开始加载");
		listView.setOnRefreshListener(refreshListener);
		listView.setOnItemClickListener(clickListener);
	}

	/**
	 * The served PullToRefresh (2.1.1) calls the refresh listener only for a pull by touch, not
	 * for setRefreshing, so the listener is called here.
	 */
	public static void refreshWhenLaidOut(final PullToRefreshListView listView, final PullToRefreshBase.OnRefreshListener2 listener) {
		final Handler handler = new Handler();
		listView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						listView.setRefreshing(true);
						listener.onPullDownToRefresh(listView);
					}
				}, 300);
			}
		});
	}

	public static void requestDone(PullToRefreshListView listView, ListAdapter adapter) {
		if (adapter instanceof BaseAdapter) {
			((BaseAdapter) adapter).notifyDataSetChanged();
		}
		listView.onRefreshComplete();
	}
}
