/*
 * Exercises the resource browse screens: paging and signing in to load more, the filter tabs,
 * search, ticking rows into the shared selection and reviewing it, the go-on check on the
 * signed-in enterprise, QR codes on reused rows, and the detail screens of an account and a
 * writer. Screens are built with Robolectric against the server's seed data, and lists are read
 * through each activity's mlist, showAdapter and listView fields.
 */
package com.lanvinia.adwlf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanvinia.adwlf.ui.activity.eactivity.EnLoginActivity;
import com.lanvinia.adwlf.ui.activity.eactivity.EnRequireWeiXinActivity;
import com.lanvinia.adwlf.ui.activity.eactivity.EnResarchActivity;
import com.lanvinia.adwlf.ui.activity.eactivity.EnResoureSelectedActivity;
import com.lanvinia.adwlf.ui.activity.eactivity.EnShowActivity;
import com.lanvinia.adwlf.ui.activity.eactivity.EnShowMediaActivity;
import com.lanvinia.adwlf.ui.activity.eactivity.EnShowWeixinActivity;
import com.lanvinia.adwlf.ui.activity.eactivity.EnShowWriterActivity;
import com.lanvinia.adwlf.ui.activity.eactivity.EnWeiXinDetailActivity;
import com.lanvinia.adwlf.ui.activity.eactivity.EnWriterCaseActivity;
import com.lanvinia.adwlf.ui.activity.eactivity.EnWriterCaseDetailsActivity;
import com.lanvinia.adwlf.ui.activity.eactivity.EnpriseInfoActivity;
import com.lanvinia.adwlf.utils.EnDataUtils;
import com.lanvinia.adwlf.utils.EnSelectUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.FileInputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import org.achartengine.GraphicalView;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class BrowseTest extends AppTestCase {

	@Before
	public void clearSelection() {
		// The selection is static, so without this a test would start with the rows an earlier
		// test ticked.
		EnSelectUtil.clear();
	}

	/** Opens a kind's list, waits for its first page of count rows and ticks the rows given. */
	static <T extends EnShowActivity> T browse(Class<T> kind, int count, int... rows) {
		T list = Robolectric.buildActivity(kind).setup().get();
		// mlist holds the rows loaded so far; waiting on its size means the first page's reply has
		// been applied.
		waitFor(() -> list.mlist.size() == count);
		for (int row : rows) {
			// Each tick clicks the check box of a freshly built row view from the adapter, so the
			// rows need not be on screen.
			list.showAdapter.getView(row, null, list.listView.getRefreshableView()).findViewById(R.id.cb_choose).performClick();
		}
		return list;
	}

	/** Taps the filter tab, waits for its grid and picks the choice. */
	static void filter(EnShowActivity list, int tab, int choice) {
		list.selectView.getChildAt(tab).performClick();
		GridView grid = list.findViewById(R.id.pop_gridview);
		// The grid is waited for, since it is not shown right after the tap.
		waitFor(() -> grid.getVisibility() == View.VISIBLE);
		grid.performItemClick(null, choice, 0);
	}

	static String tab(EnShowActivity list, int tab) {
		return ((TextView) list.selectView.getChildAt(tab)).getText().toString();
	}

	@Test
	public void listsInPagesAndAGuestSignsInToLoadMore() {
		for (int i = 0; i < 20; i++) {
			Map<String, Object> account = new LinkedHashMap<>(server.seed("weixinAccounts").get(0));
			// Twenty copies of the first seed account get ids 90 to 919, giving 24 accounts with
			// the 4 seeded ones, more than the first page of 20.
			account.put("id", "9" + i);
			server.seed("weixinAccounts").add(account);
		}
		EnShowWeixinActivity list = browse(EnShowWeixinActivity.class, 20);
		list.onPullUpToRefresh(null);
		// A guest pulling up for more is sent to the login screen instead of getting a page.
		assertEquals(EnLoginActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
		signIn();
		list.onPullUpToRefresh(null);
		// Signed in, the next page adds the remaining 4; pulling down then reloads only the first
		// 20.
		waitFor(() -> list.mlist.size() == 24);
		list.onPullDownToRefresh(null);
		waitFor(() -> list.mlist.size() == 20);
	}

	@Test
	public void filtersNarrowTheListAndRelabelTheirTabs() {
		EnShowWeixinActivity list = browse(EnShowWeixinActivity.class, 4);
		filter(list, 0, 3);
		waitFor(() -> list.mlist.size() == 2);
		// The tab takes the chosen option's label, and the category options are kept in
		// EnDataUtils.
		assertEquals("生活", tab(list, 0));
		assertTrue(EnDataUtils.getValueByKey("WEIXIN_CATEGORY").contains("生活"));
		filter(list, 1, 6);
		waitFor(() -> list.mlist.size() == 1);
		assertEquals("gzlife", list.mlist.get(0).getWeixin().getWeixin_account());
		assertEquals("广东", tab(list, 1));
		filter(list, 2, 3);
		// The third filter leaves nothing, which the list reports with a toast.
		waitFor(() -> list.mlist.isEmpty());
		assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());

		EnShowMediaActivity media = browse(EnShowMediaActivity.class, 3);
		filter(media, 2, 3);
		waitFor(() -> media.mlist.size() == 1);
		assertEquals("今日资讯客户端", media.mlist.get(0).getMedia().getMedia_text());

		EnShowWriterActivity writers = browse(EnShowWriterActivity.class, 3);
		writers.selectView.getChildAt(1).performClick();
		// The writers' second tab is refused until a category is chosen on the first.
		assertEquals("请先选择指定的类别", ShadowToast.getTextOfLatestToast());
		filter(writers, 0, 1);
		waitFor(() -> writers.mlist.size() == 1);
		filter(writers, 1, 1);
		waitFor(() -> writers.mlist.isEmpty());
		// The tab is relabelled even when its filter leaves the list empty.
		assertEquals("入门级", tab(writers, 1));
	}

	@Test
	public void searchesOneKindByName() {
		// TYPE 1 searches WeChat accounts, as the result's getWeixin shows.
		EnResarchActivity search = Robolectric.buildActivity(EnResarchActivity.class,
				new Intent().putExtra(EnResarchActivity.TYPE, 1)).setup().get();
		click(search, R.id.tv_resarch);
		// An empty query is refused at once, without a request.
		assertEquals("请输入要搜索的内容", ShadowToast.getTextOfLatestToast());
		type(search, R.id.et_resarch, "美食");
		click(search, R.id.tv_resarch);
		waitFor(() -> search.mlist.size() == 1);
		assertEquals("bjfood", search.mlist.get(0).getWeixin().getWeixin_account());
		type(search, R.id.et_resarch, "无此账号");
		click(search, R.id.tv_resarch);
		waitFor(() -> search.mlist.isEmpty());
		// No match shows the list's empty view.
		assertEquals(View.VISIBLE, search.listView.getRefreshableView().getEmptyView().getVisibility());
	}

	@Test
	public void selectsRowsAndReviewsAndTrimsTheSelection() {
		signIn();
		EnShowWeixinActivity list = browse(EnShowWeixinActivity.class, 4, 0, 2);
		// The lowest prices of the two ticked WeChat rows add up to 280.0.
		assertEquals("2个", ((TextView) list.findViewById(R.id.tv_select_count)).getText().toString());
		assertEquals("¥280.0", ((TextView) list.findViewById(R.id.tv_select_money)).getText().toString());
		click(list, R.id.tv_selected);
		Intent review = shadowOf(list).getNextStartedActivity();
		EnResoureSelectedActivity selected = Robolectric.buildActivity(EnResoureSelectedActivity.class, review).setup().get();
		ListView rows = ((PullToRefreshListView) selected.findViewById(R.id.listview)).getRefreshableView();
		((HeaderViewListAdapter) rows.getAdapter()).getWrappedAdapter().getView(1, null, rows).findViewById(R.id.iv_delete).performClick();
		// The sum is the third child of the review screen's root layout; deleting the second row
		// takes it from 280.0 to 200.0, so that item was priced 80.
		TextView sum = (TextView) ((ViewGroup) ((ViewGroup) selected.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(2);
		assertEquals("合计：¥ 200.0", sum.getText().toString());
		// The delete also removes the item from the shared selection, leaving one.
		assertEquals(1, EnSelectUtil.getCount());
		selected.onBackPressed();
		// Going back after a delete answers RESULT_CHANGE.
		assertEquals(EnResoureSelectedActivity.RESULT_CHANGE, shadowOf(selected).getResultCode());
		click(list, R.id.cb_checkAll);
		// Check-all ticks every loaded row, 4 here.
		assertEquals("4个", ((TextView) list.findViewById(R.id.tv_select_count)).getText().toString());
	}

	@Test
	public void goOnPassesOnlyACertifiedEnterpriseWithASelection() {
		signIn();
		EnShowWeixinActivity list = browse(EnShowWeixinActivity.class, 4);
		click(list, R.id.tv_required);
		// With nothing ticked the requirement form is refused.
		assertEquals("请先选择资源", ShadowToast.getTextOfLatestToast());
		list.showAdapter.getView(0, null, list.listView.getRefreshableView()).findViewById(R.id.cb_choose).performClick();
		click(list, R.id.tv_required);
		// The certified seed enterprise with one ticked row is let through to the WeChat
		// requirement form.
		assertEquals(EnRequireWeiXinActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
		// Signed in as a second seed user, the same tap shows a toast and opens the enterprise
		// info screen instead of the form.
		waitFor(logIn("13800000001", "123456")::isFinishing);
		click(list, R.id.tv_required);
		assertEquals("你的账号信息待上传", ShadowToast.getTextOfLatestToast());
		assertEquals(EnpriseInfoActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aWeixinRowReboundToAnotherAccountDropsTheFormerQrCode() throws Exception {
		EnShowWeixinActivity list = browse(EnShowWeixinActivity.class, 4);
		// The row's QR image is loaded by this URL, built from the account name.
		String first = "http://open.weixin.qq.com/qr/code/?username=" + list.mlist.get(0).getWeixin().getWeixin_account();
		// The first account's code comes from the disk cache, a moment after the row asks for it.
		ImageLoader.getInstance().getDiskCache().save(first, new FileInputStream(EnpriseInfoTest.picture().getPath()), null);
		ListView lv = list.listView.getRefreshableView();
		View row = list.showAdapter.getView(0, null, lv);
		ImageView code = row.findViewById(R.id.xcrimageview);
		Drawable before = code.getDrawable();
		// Passing the row back as the reused view binds it to the second account.
		list.showAdapter.getView(1, row, lv);
		long end = System.currentTimeMillis() + 2000;
		// Waits up to two seconds for any change: the late image for the first account must not
		// land on the rebound row, so the drawable must stay the one it had.
		waitFor(() -> code.getDrawable() != before || System.currentTimeMillis() > end);
		assertSame(before, code.getDrawable());
	}

	@Test
	public void showsAWeixinAccountsArticlesAndTheirReads() {
		EnShowWeixinActivity list = browse(EnShowWeixinActivity.class, 4);
		list.showAdapter.getView(0, null, list.listView.getRefreshableView()).findViewById(R.id.tv_detail).performClick();
		EnWeiXinDetailActivity detail = Robolectric.buildActivity(EnWeiXinDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
		ListView articles = detail.findViewById(R.id.lv_weixin);
		waitFor(() -> articles.getAdapter() != null);
		// Three articles are listed, and the read figures are drawn as a chart view in ly_tubiao.
		assertEquals(3, articles.getAdapter().getCount());
		assertEquals("公众号：bjfood", ((TextView) detail.findViewById(R.id.tv_account)).getText().toString());
		assertTrue(((LinearLayout) detail.findViewById(R.id.ly_tubiao)).getChildAt(0) instanceof GraphicalView);
	}

	@Test
	public void showsAWritersCasesAndOneCase() {
		server.seed("writers").get(0).put("recommend_index", "");
		EnShowWriterActivity writers = browse(EnShowWriterActivity.class, 3);
		View first = writers.showAdapter.getView(0, null, writers.listView.getRefreshableView());
		// An empty recommend_index gives a rating of 1.
		assertEquals(1, ((RatingBar) first.findViewById(R.id.ratingbar)).getRating(), 0);
		writers.listView.getRefreshableView().performItemClick(null, 1, 0);
		Intent open = shadowOf(writers).getNextStartedActivity();
		// Tapping list position 1 opens the cases of writer 501.
		assertEquals("501", open.getStringExtra(EnWriterCaseActivity.WRITERUID));
		EnWriterCaseActivity writer = Robolectric.buildActivity(EnWriterCaseActivity.class, open).setup().get();
		ListView cases = ((PullToRefreshListView) writer.findViewById(R.id.actlist_lv)).getRefreshableView();
		waitFor(() -> ((HeaderViewListAdapter) cases.getAdapter()).getWrappedAdapter().getCount() == 2);
		assertEquals("笔下生花", ((TextView) writer.findViewById(R.id.title_name)).getText().toString());
		cases.performItemClick(null, 1, 0);
		// Position 1 of the cases list starts no screen.
		assertNull(shadowOf(writer).getNextStartedActivity());
		server.seed("writers").remove(0);
		writer.onPullDownToRefresh(null);
		// With the writer removed, a refresh reports it missing and keeps the two cases already
		// shown.
		waitForToast("写手不存在");
		assertEquals(2, ((HeaderViewListAdapter) cases.getAdapter()).getWrappedAdapter().getCount());
		// Position 3 opens a case, whose content is loaded into the WebView as data with a base
		// URL.
		cases.performItemClick(null, 3, 0);
		EnWriterCaseDetailsActivity details = Robolectric.buildActivity(EnWriterCaseDetailsActivity.class,
				shadowOf(writer).getNextStartedActivity()).setup().get();
		WebView page = details.findViewById(R.id.case_content);
		waitFor(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
		assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("新机到手"));
	}
}
