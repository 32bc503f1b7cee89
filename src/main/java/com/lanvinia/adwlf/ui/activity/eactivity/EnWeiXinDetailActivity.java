/*
 * Shows the details of one WeChat official account passed in through the intent, plus a list and a
 * line chart of its items fetched from the server. The header text and QR-code image come straight
 * from the intent extras. The list and chart wait for the post to URL_DETAIL_WEIXIN to answer. On
 * success the JSON array becomes mlist, which feeds both the adapter and the chart. An empty or
 * unparsable answer hides both views instead. setThisContentView must run first, because its
 * inject call fills the view fields that every other method touches.
 */
package com.lanvinia.adwlf.ui.activity.eactivity;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanvinia.adwlf.EnConstants;
import com.lanvinia.adwlf.R;
import com.lanvinia.adwlf.adapter.enadapter.EnWeiXinDetailAdapter;
import com.lanvinia.adwlf.bean.entitys.EnWeiXinDetailEntity;
import com.lanvinia.adwlf.connector.BackgroundImageLoadingListenerWeixin;
import com.lanvinia.adwlf.control.ImageLoaderOptionsControl;
import com.lanvinia.adwlf.net.EnWebUtil;
import com.lanvinia.adwlf.ui.activity.basic.EnSuperActivity;
import com.lanvinia.adwlf.util.EshareLoger;
import com.lanvinia.adwlf.view.XCRoundRectImageView;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class EnWeiXinDetailActivity extends EnSuperActivity {

	/**
	 * Intent extra keys read by this screen; DATA_ATTR_FUN is not read anywhere in this class.
	 */
	public static final String DATA_ACCOUNT = "account";
	public static final String DATA_AVATAR = "avatar";
	public static final String DATA_ATTR_INFO = "attr_info";
	public static final String DATA_ATTR_FUN = "attr_fun";

	@InjectView(R.id.lv_weixin)
	ListView lv_weixin;
	@InjectView(R.id.iv_avatar)
	XCRoundRectImageView iv_avatar;
	@InjectView(R.id.tv_attr)
	TextView tv_attr;
	@InjectView(R.id.tv_account)
	TextView tv_account;
	@InjectView(R.id.ly_tubiao)
	LinearLayout ly_tubiao;
	private EnWeiXinDetailAdapter mAdapter;
	/**
	 * Holds the server's list once a success response is parsed. It stays null until then, and
	 * initCharView reads it without a null check, so that method is only called after it is
	 * filled.
	 */
	private List<EnWeiXinDetailEntity> mlist;

	@Override
	public void onCreateDataForView() {
		// The request is started before the header is filled. The list and chart are only touched
		// from its callback, so the header code below does not depend on the answer.
		getData();

		// image
		String src = getIntent().getStringExtra(DATA_AVATAR);
		String account = getIntent().getStringExtra(DATA_ACCOUNT);
		// The avatar extra only decides whether an image is loaded. The image URL is built from
		// the account extra, and the loading listener delivers the result into iv_avatar.
		if (src != null && src.length() > 0) {
			ImageLoader.getInstance().loadImage(
					"http://open.weixin.qq.com/qr/code/?username=" + account,
					ImageLoaderOptionsControl.getOptions(),
					new BackgroundImageLoadingListenerWeixin(iv_avatar));
		}
		// account
		if (account != null && account.length() > 0) {
			// Each header line is set only for a non-empty extra, so a missing value leaves the
			// layout's own text in place.
			tv_account.setText("公众号：" + account);
		}
		// attr
		String ATTR = getIntent().getStringExtra(DATA_ATTR_INFO);
		if (ATTR != null && ATTR.length() > 0) {
			tv_attr.setText("认证信息：" + ATTR);
		}

		setAcitityTitle("微信详情");
		initListener();
	}

	@Override
	public void setThisContentView() {
		setContentView(R.layout.en_activity_weixin_detail);
		// Must follow setContentView: the field lookups search the layout just set, and would fail
		// if it were not yet there.
		ButterKnife.inject(this);
	}

	private void initListener() {
		this.setOnBackOnclick(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * 获取微信列表数据
	 */
	private void getData() {
		RequestParams params = new RequestParams();
		EshareLoger.logI("account:" + getIntent().getStringExtra(DATA_ACCOUNT));
		// The server identifies the account by the weixin_account parameter, taken from the same
		// extra the header shows.
		params.add("weixin_account",
				getIntent().getStringExtra(DATA_ACCOUNT));
		EnWebUtil.getInstance().post(this, EnConstants.URL_DETAIL_WEIXIN,
				params, new EnWebUtil.AesListener2() {

					@Override
					public void onSuccess(String errorcode, String msg,
										  String data) {
						EshareLoger.logI("errorcode:" + errorcode + ", msg:"
								+ msg + ", data:\n" + data);
						// The TypeToken subclass keeps the element type, so Gson builds
						// EnWeiXinDetailEntity objects rather than untyped maps. A null data
						// string yields a null list, which the check below treats as empty.
						mlist = new Gson().fromJson(data,
								(new TypeToken<List<EnWeiXinDetailEntity>>() {
								}).getType());
						if (null != mlist && 0 != mlist.size()) {
							mAdapter = new EnWeiXinDetailAdapter(
									EnWeiXinDetailActivity.this, mlist);
							lv_weixin.setAdapter(mAdapter);
							// initListView reads the adapter back from lv_weixin, so it has to run
							// after setAdapter.
							initListView();
							initCharView();
						} else {
							// With no items, both the chart area and the list are removed from the
							// layout rather than shown empty.
							ly_tubiao.setVisibility(View.GONE);
							lv_weixin.setVisibility(View.GONE);
						}
					}

					@Override
					public void onFail(String result) {
						// On failure only a log line is written; the list and chart keep whatever
						// the layout showed.
						EshareLoger.logI("onFail");

					}
				});
	}

	/**
	 * Sizes the list to the full height of all its rows. It measures every row with a zero spec,
	 * which is the unspecified mode, so each row reports its natural height. Dividers are added
	 * between rows only. Example: 3 rows of 40 px with a 2 px divider give 120 + 2 × 2 = 124 px. A
	 * missing adapter leaves the height unchanged.
	 */
	private void initListView() {
		ListAdapter listadapter = lv_weixin.getAdapter();
		if (listadapter == null) {
			return;
		}
		int totalHeight = 0;
		int i;
		int len = listadapter.getCount();
		for (i = 0; i < len; i++) {
			View listItem = listadapter.getView(i, null, lv_weixin);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}

		ViewGroup.LayoutParams params = lv_weixin.getLayoutParams();
		params.height = totalHeight
				+ lv_weixin.getDividerHeight() * (listadapter.getCount() - 1);
		lv_weixin.setLayoutParams(params);
	}

	@SuppressWarnings("deprecation")
	private void initCharView() {
		// Collects the read counts in list order. An entry whose read_num is not an integer is
		// skipped by the empty catch, so the later points shift left. Example: "5", "abc", "20"
		// give mydata [5, 20] and readMax 20. readMax starts at 0, so all-negative or all-invalid
		// data keeps the axis top at 10.
		List<Integer> mydata = new ArrayList<>();
		int readMax = 0;
		int readNum;
		for (EnWeiXinDetailEntity temp : mlist) {
			try {
				readNum = Integer.valueOf(temp.getRead_num());
				if (readNum > readMax) {
					readMax = readNum;
				}
				mydata.add(readNum);
			} catch (Exception e) {
			}
		}
		EshareLoger.logI("list size :" + mydata.size());
		// 这里的“阅读数”是折线的名字，见addSeries里。
		String title = "阅读数";
		XYMultipleSeriesDataset mDataset = new XYMultipleSeriesDataset();
		XYSeries series = new XYSeries(title);
		int length = mydata.size();
		int i;
		// The x value of each point is its index in mydata, not a time value. With the example
		// above the points are (0, 5) and (1, 20).
		for (i = 0; i < length; i++) {
			series.add(i, mydata.get(i));
		}
		mDataset.addSeries(series);

		// 设置折线呈现方式
		XYMultipleSeriesRenderer mRenderer = new XYMultipleSeriesRenderer();
		mRenderer.setOrientation(XYMultipleSeriesRenderer.Orientation.HORIZONTAL);// 线条显示方向
		mRenderer.setXTitle("时间");
		mRenderer.setYTitle("阅读量");
		mRenderer.setAxisTitleTextSize(20);
		mRenderer.setChartTitle("推广走势图"); // 图的题目
		mRenderer.setChartTitleTextSize(16);
		mRenderer.setLabelsTextSize(14);
		mRenderer.setLegendTextSize(14);// 标号字体大小
		mRenderer.setPointSize(10);
		mRenderer.setYAxisMin(0);
		// Headroom of 10 above the largest count, so the example's top point of 20 sits under an
		// axis ending at 30. setXAxisMax(length) ends the x axis one unit past the last index, at
		// 2 for two points.
		mRenderer.setYAxisMax(readMax + 10);
		mRenderer.setYLabels(10);
		mRenderer.setXAxisMax(length);
		mRenderer.setShowGrid(true);// 显示网格
		mRenderer.setMarginsColor(Color.WHITE);
		// A count of zero turns off the automatic x-axis labels, so only the y labels and point
		// values carry numbers.
		mRenderer.setXLabels(0);

		// XYSeriesRenderer
		// 有多少折线，这里就要有多少XYSeriesRenderer与之对应。负责显示每一条折线的呈现方式。
		XYSeriesRenderer r = new XYSeriesRenderer();
		r.setColor(Color.BLUE); // 折线颜色
		r.setPointStyle(PointStyle.CIRCLE); // 折线图标样式
		r.setFillPoints(true); // 点是否实心
		r.setDisplayChartValues(true);// 点上的数字
		r.setChartValuesSpacing(20);// 点和数字的距离
		r.setChartValuesTextSize(14);// 数字大小
		r.setLineWidth(2);// 折线宽度
		mRenderer.addSeriesRenderer(r);// 增加一条折线，如果你有两条折线，就要写有两个r
		// view
		GraphicalView view = ChartFactory.getLineChartView(EnWeiXinDetailActivity.this,
				mDataset, mRenderer);
		view.setBackgroundColor(Color.WHITE);
		// Clearing the container first means a second success response replaces the chart instead
		// of stacking a new one below the old.
		ly_tubiao.removeAllViews();
		ly_tubiao.addView(view);
	}

}
