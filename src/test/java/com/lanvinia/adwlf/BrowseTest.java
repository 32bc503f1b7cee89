package com.lanvinia.adwlf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanvinia.adwlf.ui.activity.eactivity.EnResarchActivity;
import com.lanvinia.adwlf.ui.activity.eactivity.EnWeiXinDetailActivity;
import com.lanvinia.adwlf.ui.activity.eactivity.EnWriterCaseActivity;
import com.lanvinia.adwlf.ui.activity.eactivity.EnWriterCaseDetailsActivity;
import com.lanvinia.adwlf.utils.EnSelectUtil;

import org.achartengine.GraphicalView;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class BrowseTest extends AppTestCase {

	@Before
	public void clearSelection() {
		EnSelectUtil.clear();
	}

	@Test
	public void searchesOneKindByName() {
		EnResarchActivity search = Robolectric.buildActivity(EnResarchActivity.class,
				new Intent().putExtra(EnResarchActivity.TYPE, 1)).setup().get();
		click(search, R.id.tv_resarch);
		assertEquals("请输入要搜索的内容", ShadowToast.getTextOfLatestToast());
		type(search, R.id.et_resarch, "美食");
		click(search, R.id.tv_resarch);
		waitFor(() -> search.mlist.size() == 1);
		assertEquals("bjfood", search.mlist.get(0).getWeixin().getWeixin_account());
	}

	@Test
	public void showsAWeixinAccountsArticlesAndTheirReads() {
		EnWeiXinDetailActivity detail = Robolectric.buildActivity(EnWeiXinDetailActivity.class, new Intent()
				.putExtra("account", "bjfood").putExtra("attr_info", "北京美食官方认证").putExtra("avatar", "a.png")).setup().get();
		ListView articles = detail.findViewById(R.id.lv_weixin);
		waitFor(() -> articles.getAdapter() != null);
		assertEquals(3, articles.getAdapter().getCount());
		LinearLayout chart = detail.findViewById(R.id.ly_tubiao);
		assertTrue(chart.getChildAt(0) instanceof GraphicalView);
	}

	@Test
	public void showsAWritersCasesAndOneCase() {
		EnWriterCaseActivity writer = Robolectric.buildActivity(EnWriterCaseActivity.class,
				new Intent().putExtra(EnWriterCaseActivity.WRITERUID, "501")).setup().get();
		ListView cases = ((PullToRefreshListView) writer.findViewById(R.id.actlist_lv)).getRefreshableView();
		waitFor(() -> cases.getAdapter().getCount() == 4);
		assertEquals("笔下生花", ((android.widget.TextView) writer.findViewById(R.id.title_name)).getText().toString());
		cases.performItemClick(null, 1, 0);
		assertNull(shadowOf(writer).getNextStartedActivity());
		cases.performItemClick(null, 3, 0);
		Intent open = shadowOf(writer).getNextStartedActivity();
		assertEquals("702", open.getStringExtra(EnWriterCaseDetailsActivity.CASEID));
		EnWriterCaseDetailsActivity details = Robolectric.buildActivity(EnWriterCaseDetailsActivity.class, open).setup().get();
		waitFor(() -> shadowOf((android.webkit.WebView) details.findViewById(R.id.case_content)).getLastLoadDataWithBaseURL() != null);
		assertTrue(shadowOf((android.webkit.WebView) details.findViewById(R.id.case_content)).getLastLoadDataWithBaseURL().data.contains("新机到手"));
	}
}
