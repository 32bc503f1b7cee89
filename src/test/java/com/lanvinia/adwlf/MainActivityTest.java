/*
 * Tests the main screen under Robolectric: the home's category tabs, each tab's paged news list,
 * the timed banner, late or empty category replies, news taps opening the web screen, and the
 * enterprise menu as the second main page. startHome builds the activity, keeps its controller and
 * activity in fields for later lifecycle calls and intent checks, and waits for the tabs to
 * appear. page selects a pager item and finds its fragment; list and newsRows read that page's
 * news list.
 */
package com.lanvinia.adwlf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanvinia.adwlf.ui.activity.BaseWebActivity;
import com.lanvinia.adwlf.ui.fragment.enterprise.EMenuFragment;
import com.lanvinia.adwlf.ui.fragment.personal.FragmentHome;
import com.lanvinia.adwlf.ui.fragment.personal.PageFragment;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class MainActivityTest extends AppTestCase {

	private ActivityController<MainActivity> controller;
	private MainActivity activity;

	private FragmentHome startHome() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		// The home is the first fragment in the activity's manager; its tab layout turns visible
		// only once categories load, hence the wait.
		final FragmentHome home = (FragmentHome) activity.getSupportFragmentManager().getFragments().get(0);
		waitFor(() -> home.getView().findViewById(R.id.smarttablayout_super).getVisibility() == View.VISIBLE);
		return home;
	}

	private static PageFragment page(FragmentHome home, int position) {
		ViewPager pager = (ViewPager) home.getView().findViewById(R.id.viewpager);
		pager.setCurrentItem(position);
		// Fragments are matched by their "position" argument rather than by the manager's list
		// order; if none matches, the test fails with an AssertionError.
		for (Fragment fragment : home.getChildFragmentManager().getFragments()) {
			if (fragment.getArguments().getInt("position") == position) {
				return (PageFragment) fragment;
			}
		}
		throw new AssertionError("no page " + position);
	}

	private static ListView list(PageFragment page) {
		return ((PullToRefreshListView) page.getView().findViewById(R.id.consule_listview)).getRefreshableView();
	}

	/** Rows of news: the list's count less its header and footer rows. */
	private static int newsRows(PageFragment page) {
		ListView list = list(page);
		// For example, an adapter count of 12 with one header and one footer gives 10 news rows.
		return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	@Test
	public void startsOnTheNewsCategoriesAsTabs() {
		FragmentHome home = startHome();
		SmartTabLayout tabs = (SmartTabLayout) home.getView().findViewById(R.id.viewpagertab);
		ViewGroup strip = (ViewGroup) tabs.getChildAt(0);
		assertEquals(3, strip.getChildCount());
		assertEquals("头条", ((TextView) strip.getChildAt(0)).getText().toString());
		assertEquals("本地", ((TextView) strip.getChildAt(2)).getText().toString());
	}

	@Test
	public void aTabListsItsNewsPageByPage() {
		final PageFragment page = page(startHome(), 0);
		waitFor(() -> newsRows(page) == 10);
		page.onPullUpToRefresh(null);
		// Pulling up appends 3 more rows to the first 10; pulling down reloads from the first page
		// back to 10.
		waitFor(() -> newsRows(page) == 13);
		page.onPullDownToRefresh(null);
		waitFor(() -> newsRows(page) == 10);
	}

	@Test
	public void theBannerAdvancesOnceEveryEightSecondsUntilTheHomeCloses() {
		final PageFragment page = page(startHome(), 0);
		waitFor(() -> newsRows(page) == 10);
		// The banner sits in the row the adapter builds at position 1, so that view is created
		// directly to reach its pager.
		ViewPager banner = (ViewPager) list(page).getAdapter().getView(1, null, list(page)).findViewById(R.id.consule_banner);
		// A pause and resume come first, so the single step asserted below also shows that
		// resuming did not add a second timer.
		controller.pause().resume();
		int item = banner.getCurrentItem();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
		assertEquals(item + 1, banner.getCurrentItem());
		controller.pause().stop().destroy();
		// After destroy, a further 8 seconds of idle time must leave the item where it was.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
		assertEquals(item + 1, banner.getCurrentItem());
	}

	@Test
	public void closingTheHomeBeforeItsCategoriesArriveDropsThem() {
		ActivityController<MainActivity> closed = Robolectric.buildActivity(MainActivity.class).setup();
		// Taken right after setup, the latest dialog is the loading one shown while categories are
		// fetched; destroying before the reply must still dismiss it.
		Dialog loading = ShadowDialog.getLatestDialog();
		closed.pause().stop().destroy();
		waitFor(() -> !loading.isShowing());
	}

	@Test
	public void anEmptyCategoryShowsAnEmptyList() {
		FragmentHome home = startHome();
		final PageFragment page = page(home, 2);
		// Page 2's data is requested explicitly; once the loading dialog closes, its list holds no
		// news rows.
		page.getData();
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertEquals(0, newsRows(page));
	}

	@Test
	public void tappingANewsRowOpensItsPage() {
		final PageFragment page = page(startHome(), 0);
		waitFor(() -> newsRows(page) == 10);
		ListView list = list(page);
		// Position 1 is the banner row, so clicking it starts nothing; position 2 is the first
		// news item and opens the web screen with its page url.
		list.performItemClick(list, 1, 0);
		assertNull(shadowOf(activity).getNextStartedActivity());
		list.performItemClick(list, 2, 0);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(BaseWebActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(server.origin() + "/page/news1", started.getStringExtra("url"));
	}

	@Test
	public void theWebScreenLoadsTheUrlUnderTheTitle() {
		String url = server.origin() + "/page/fuwu";
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseWebActivity.class)
				.putExtra("url", url).putExtra("title", "服务条款");
		BaseWebActivity web = Robolectric.buildActivity(BaseWebActivity.class, intent).setup().get();
		assertEquals("服务条款", ((TextView) web.findViewById(R.id.title_name)).getText().toString());
		assertEquals(url, shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
	}

	@Test
	public void theEnterpriseMenuIsTheSecondPage() {
		startHome();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.main_pager);
		pager.setCurrentItem(1);
		// Idling the main looper lets the pager's fragment transactions run before the fragments
		// are read.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		Fragment second = activity.getSupportFragmentManager().getFragments().get(1);
		assertTrue(second instanceof EMenuFragment);
		assertTrue(second.getView().isShown());
	}
}
