/*
 * Drives the two-step promotion creation, its cost screen, the people chooser and the person
 * detail screen. Before every test, openStepOne clears the cached type and industry lists in
 * IIData, signs in and opens step one, so each test reloads those lists from the server. A test
 * reaches the screens that another screen starts through next, or builds them from the started
 * intent when it needs their controller. Chosen values end up either in the static
 * Create_Generalize.g or in the server's "projects" seed, and the tests assert on both.
 */
package com.lanvinia.adwlf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanvinia.adwlf.bean.IIData;
import com.lanvinia.adwlf.bean.PersonEntity;
import com.lanvinia.adwlf.ui.activity.Industry;
import com.lanvinia.adwlf.ui.activity.enterprise.ChoosePersonActivity;
import com.lanvinia.adwlf.ui.activity.enterprise.ChoosePersonSearchActivity;
import com.lanvinia.adwlf.ui.activity.enterprise.Create_Generalize;
import com.lanvinia.adwlf.ui.activity.enterprise.Create_GeneralizeTow;
import com.lanvinia.adwlf.ui.activity.enterprise.Creation_GUrl;
import com.lanvinia.adwlf.ui.activity.enterprise.DetailSourceActivity;
import com.lanvinia.adwlf.ui.activity.enterprise.Generalization_Details;
import com.lanvinia.adwlf.ui.activity.enterprise.Generalize_Cost;
import com.lanvinia.adwlf.ui.activity.enterprise.PushrolesActivity;
import com.lanvinia.adwlf.ui.activity.personal.Generalize_Record;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.AppServer;

public class PromotionTest extends AppTestCase {

	/**
	 * Kept so tests can pause and resume step one, making it show values set on other screens.
	 */
	private ActivityController<Create_Generalize> stepOne;

	@Before
	public void openStepOne() {
		// IIData is a singleton that outlives a test, so its cached lists are reset to force a
		// fresh load.
		IIData.getIIData().setEtypelist(null);
		IIData.getIIData().setIndustryList(null);
		signIn();
		stepOne = Robolectric.buildActivity(Create_Generalize.class).setup();
		// The cost text "50" marks that step one has finished loading.
		waitFor(() -> text(stepOne.get(), R.id.g_cost).equals("50"));
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** Taps the item at the position of the Industry screen the activity opened, and closes it. */
	static void pickInIndustry(Activity from, int flag, int position) {
		// flag is 0 when step one opens the screen and 1 when step two does, as the calls below
		// show.
		Industry industry = next(from, Industry.class);
		assertEquals(flag, industry.getIntent().getIntExtra("flag", -1));
		GridView grid = (GridView) industry.findViewById(R.id.industry_grid);
		waitFor(() -> grid.getAdapter() != null);
		// The cell comes from the adapter rather than the laid-out grid, so the click reaches the
		// item's own listener. finish then returns to the caller.
		grid.getAdapter().getView(position, null, grid).findViewById(R.id.type_text).performClick();
		industry.finish();
	}

	/** A cell of the industry and interest grids, rebound to the next item, shows and toggles that item. */
	@Test
	public void aReboundIndustryCellShowsAndTogglesItsOwnItem() {
		click(stepOne.get(), R.id.g_type);
		toggleReboundCell(next(stepOne.get(), Industry.class));
		toggleReboundCell(Robolectric.buildActivity(Industry.class, new Intent().putExtra("flag", 1)).setup().get());
	}

	static void toggleReboundCell(Industry industry) {
		GridView grid = (GridView) industry.findViewById(R.id.industry_grid);
		waitFor(() -> grid.getAdapter() != null);
		// The first click marks item 0 through a fresh cell.
		View cell = grid.getAdapter().getView(0, null, grid);
		cell.findViewById(R.id.type_text).performClick();
		// The same view is rebound to item 1. Blue means the cell shows item 1's unmarked state
		// rather than the mark that item 0 left on it.
		TextView rebound = (TextView) grid.getAdapter().getView(1, cell, grid).findViewById(R.id.type_text);
		int blue = industry.getResources().getColor(R.color.blue), write = industry.getResources().getColor(R.color.write);
		assertEquals(blue, rebound.getCurrentTextColor());
		// Afterwards items 0 and 1 both show write. So item 0 kept its mark and the click on the
		// rebound cell went to item 1.
		rebound.performClick();
		for (int position = 0; position < 2; position++) {
			assertEquals(write, ((TextView) grid.getAdapter().getView(position, null, grid).findViewById(R.id.type_text)).getCurrentTextColor());
		}
	}

	/** Picks a date, then a time, through the dialogs the row opens. */
	static void pickTime(Activity activity, int row, Calendar when) {
		click(activity, row);
		// Confirming the date leads the screen to show a time dialog. The main looper is idled
		// after each confirm so that step has run.
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		date.updateDate(when.get(Calendar.YEAR), when.get(Calendar.MONTH), when.get(Calendar.DAY_OF_MONTH));
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
		time.updateTime(when.get(Calendar.HOUR_OF_DAY), when.get(Calendar.MINUTE));
		time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static Calendar tomorrowAt(int hour, int minute) {
		// Tomorrow at the given hour and minute. Seconds and milliseconds stay as they are now.
		Calendar when = Calendar.getInstance();
		when.add(Calendar.DATE, 1);
		when.set(Calendar.HOUR_OF_DAY, hour);
		when.set(Calendar.MINUTE, minute);
		return when;
	}

	@Test
	public void createsAPromotionInTwoStepsAndOpensItsRecord() throws Exception {
		Create_Generalize one = stepOne.get();
		// Step one refuses in this order: title, picture, link, address, then industry.
		click(one, R.id.g_next);
		assertEquals("请填写推广标题", toast());
		type(one, R.id.g_titletext, "冬季促销");
		click(one, R.id.g_next);
		assertEquals("请选择图片", toast());
		click(one, R.id.g_up_image);
		// The picture dialog's album option starts a picker, whose result is handed straight back.
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.go_album).performClick();
		shadowOf(one).receiveResult(shadowOf(one).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().setData(EnpriseInfoTest.picture()));
		waitFor(() -> "".equals(toast()));
		click(one, R.id.g_next);
		assertEquals("请填写推广链接", toast());
		click(one, R.id.go_get_url);
		// The link screen writes its url back into step one.
		Creation_GUrl link = next(one, Creation_GUrl.class);
		type(link, R.id.url_text, "http://example.com/winter");
		click(link, R.id.url_ok);
		waitFor(() -> text(one, R.id.g_url).equals("http://example.com/winter"));
		click(one, R.id.g_next);
		assertEquals("请填写推广地址", toast());
		click(one, R.id.g_address);
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.dialog_pro) != null);
		// Province 4 gives the province shown below. City and area stay unset, which produces the
		// "不限" parts.
		AlertDialog region = ShadowAlertDialog.getLatestAlertDialog();
		((Spinner) region.findViewById(R.id.dialog_pro)).setSelection(4);
		waitFor(() -> ((Spinner) region.findViewById(R.id.dialog_area)).getSelectedItem() != null);
		region.findViewById(R.id.dialog_ad_ok).performClick();
		assertEquals("浙江-不限-不限", text(one, R.id.create_g_address));
		click(one, R.id.g_next);
		assertEquals("请选择推广行业", toast());
		click(one, R.id.g_type);
		pickInIndustry(one, 0, 1);
		// Pausing and resuming makes step one show the industry picked on the other screen.
		stepOne.pause().resume();
		assertEquals("教育", text(one, R.id.industry_text));
		click(one, R.id.g_next);

		Create_GeneralizeTow two = next(one, Create_GeneralizeTow.class);
		// The service charge is 2.50 on a cost of 50, so the total is 52.50.
		assertEquals("¥2.50", text(two, R.id.service_charge));
		assertEquals("¥52.50", text(two, R.id.all_all_cost));
		click(two, R.id.interest);
		// Interest position 2 and industry position 1 end up in the project as iid "3" and did
		// "2".
		pickInIndustry(two, 1, 2);
		((Spinner) two.findViewById(R.id.age)).setSelection(3);
		click(two, R.id.end_time);
		// An end time needs a start time first. After that, a start in the past is refused, a
		// 10-minute span is too short, and submitting without a valid span is refused.
		assertEquals("请先选择开始时间", toast());
		Calendar past = Calendar.getInstance();
		past.add(Calendar.DATE, -1);
		pickTime(two, R.id.start_time, past);
		assertEquals("时间选择错误请延后", toast());
		pickTime(two, R.id.start_time, tomorrowAt(10, 0));
		pickTime(two, R.id.end_time, tomorrowAt(10, 10));
		assertEquals("推送时间过短请重新选择", toast());
		click(two, R.id.g_ok);
		assertEquals("请选择时间段", toast());
		pickTime(two, R.id.end_time, tomorrowAt(12, 0));
		// A start moved past the end clears the end.
		pickTime(two, R.id.start_time, tomorrowAt(13, 0));
		assertEquals("", text(two, R.id.end_time_text));
		pickTime(two, R.id.start_time, tomorrowAt(10, 0));
		pickTime(two, R.id.end_time, tomorrowAt(12, 0));
		// A refused submission closes its dialog and says so.
		AppServer.Handler update = server.app("/api.php/App/ProjectUpdate", r -> {
			throw new AppServer.ApiError("系统繁忙");
		});
		click(two, R.id.g_ok);
		waitForToast("提交失败");
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		server.app("/api.php/App/ProjectUpdate", update);
		click(two, R.id.g_ok);
		waitFor(two::isFinishing);

		// On success, step two finishes and opens the record list.
		assertEquals("推广记录", text(next(two, Generalize_Record.class), R.id.title_name));
		// The new project is the last entry in the seed.
		Map<String, Object> project = server.seed("projects").get(server.seed("projects").size() - 1);
		assertEquals("冬季促销", project.get("projectname"));
		assertEquals("8", project.get("age"));
		assertEquals(Arrays.asList("2"), project.get("did"));
		assertEquals(Arrays.asList("3"), project.get("iid"));
		assertEquals("浙江", project.get("province"));
		assertEquals("http://example.com/winter", project.get("projecturl"));

		// It waits for payment: totalcost and fee come off the balance, and a revoke pays them back.
		Generalization_Details details = PublishTest.details((String) project.get("pid"));
		// details opens the project's detail screen. Paying moves the project to awaiting review.
		assertEquals("2.50", text(details, R.id.g_d_fuwu_cost));
		assertEquals("付款", text(details, R.id.g_d_submit));
		click(details, R.id.g_d_submit);
		waitFor(() -> text(details, R.id.g_d_submit).equals("待审核"));
		// The map of the user with uid "1"; the test reads it again after the revoke.
		Map<String, Object> user = server.accounts.find("", "1");
		// 5000 minus the 52.50 total leaves 4947.50. The revoke restores 5000.00.
		assertEquals("4947.50", user.get("balance"));
		click(details, R.id.g_d_repeal);
		waitFor(() -> details.findViewById(R.id.g_d_operation).getVisibility() == View.GONE);
		assertEquals("5000.00", user.get("balance"));
		assertEquals("revoke", project.get("state"));
	}

	@Test
	public void setsTheCostWithinItsLimits() {
		click(stepOne.get(), R.id.g_money);
		Generalize_Cost cost = next(stepOne.get(), Generalize_Cost.class);
		TextView each = (TextView) cost.findViewById(R.id.all_cost_ok);
		TextView people = (TextView) cost.findViewById(R.id.all_person_ok);
		assertEquals("推广人数不能少于100", people.getHint().toString());
		// A lone "." is typed before any number, and the test only needs it to pass without
		// failing.
		type(cost, R.id.all_cost_ok, ".");
		type(cost, R.id.all_cost_ok, "0.3");
		// 0.3 per person is below the minimum, while 0.8 is accepted.
		assertEquals("单个推广金额过少", each.getError().toString());
		type(cost, R.id.all_cost_ok, "0.8");
		type(cost, R.id.all_person_ok, "50");
		// Counts under the 100 in the hint are refused, and so is 20000.
		assertEquals("推广人数过少", people.getError().toString());
		type(cost, R.id.all_person_ok, "20000");
		assertEquals("推广人数过多", people.getError().toString());
		// A valid cost leaves the count refused, and a valid count the cost.
		type(cost, R.id.all_cost_ok, "0.9");
		refused(cost, R.id.g_cost_ok, "请正确的填写相关信息");
		type(cost, R.id.all_cost_ok, "0.3");
		type(cost, R.id.all_person_ok, "150");
		refused(cost, R.id.g_cost_ok, "请正确的填写相关信息");
		type(cost, R.id.all_cost_ok, "0.8");
		// The fans button fills the count with the fan number, 200, and sets isfans to "1".
		click(cost, R.id.g_fans);
		assertEquals("200", people.getText().toString());
		type(cost, R.id.all_person_ok, "300");
		assertEquals("超出粉丝数量", people.getError().toString());
		type(cost, R.id.all_person_ok, "150");
		// 0.8 per person times 150 people is 120.00. Adding the 6.00 service charge gives a total
		// of 126.00.
		assertEquals("￥120.00", text(cost, R.id.iv1));
		assertEquals("¥126.00", text(cost, R.id.ivall));
		click(cost, R.id.g_cost_ok);
		assertEquals(true, cost.isFinishing());
		// The values land in the static Create_Generalize.g, which step one reads on resume to
		// show 120.0.
		assertEquals("0.8", Create_Generalize.g.getFreemedia_cast());
		assertEquals("150", Create_Generalize.g.getFreemedia_select());
		assertEquals("1", Create_Generalize.g.getIsfans());
		stepOne.pause().resume();
		assertEquals("120.0", text(stepOne.get(), R.id.g_cost));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void refusesTheFansOfAUserWithoutFans() {
		((Map<String, Object>) server.seed.get("costDist")).put("fans_num", 0);
		// A new step one is built because the one from openStepOne loaded costDist before fans_num
		// was set to 0.
		Create_Generalize one = Robolectric.buildActivity(Create_Generalize.class).setup().get();
		waitFor(() -> text(one, R.id.g_cost).equals("50"));
		click(one, R.id.g_money);
		Generalize_Cost cost = next(one, Generalize_Cost.class);
		click(cost, R.id.g_fans);
		// With zero fans, the fans button leaves an error on the count, and the cost cannot be
		// confirmed.
		assertEquals("人数不够", ((TextView) cost.findViewById(R.id.all_person_ok)).getError().toString());
		refused(cost, R.id.g_cost_ok, "请正确的填写相关信息");
	}

	@Test
	public void choosesPeopleThroughThePanelsAndSearchAndHandsThemBack() {
		click(stepOne.get(), R.id.g_money);
		// Controllers are kept for the cost and chooser screens so they can be resumed after later
		// screens change the selection.
		ActivityController<Generalize_Cost> costController = Robolectric.buildActivity(Generalize_Cost.class,
				shadowOf(stepOne.get()).getNextStartedActivity()).setup();
		click(costController.get(), R.id.cost_gotu_person);
		ActivityController<ChoosePersonActivity> controller = Robolectric.buildActivity(ChoosePersonActivity.class,
				shadowOf(costController.get()).getNextStartedActivity()).setup();
		ChoosePersonActivity choose = controller.get();
		PullToRefreshListView pull = (PullToRefreshListView) choose.findViewById(R.id.listview);
		ListView list = pull.getRefreshableView();
		// The first page holds 10 people, and the pull-up brings the total to 12.
		waitFor(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 10);
		choose.onPullUpToRefresh(pull);
		waitFor(() -> rows(list) == 12);

		click(choose, R.id.choose_psone_type);
		// Filtering by type leaves 5 people. The price options reorder them so that uid 16, then
		// uid 11, comes first.
		click(choose, R.id.textview_typemead);
		waitFor(() -> rows(list) == 5);
		click(choose, R.id.choose_price);
		click(choose, R.id.radiobutton_down);
		waitFor(() -> person(list, 0).getUid() == 16);
		click(choose, R.id.choose_price);
		click(choose, R.id.radiobutton_nopric);
		waitFor(() -> person(list, 0).getUid() == 11);
		click(choose, R.id.choose_city);
		// Province 4, city 1 and area 1 narrow the list to one person. Picking city 2 and closing
		// the popup shows that city's name and its one person, uid 12.
		tap(choose, R.id.popupwindow_choose_city_province, 4);
		tap(choose, R.id.popupwindow_choose_city_city, 1);
		tap(choose, R.id.popupwindow_choose_city_area, 1);
		waitFor(() -> rows(list) == 1);
		click(choose, R.id.choose_city);
		tap(choose, R.id.popupwindow_choose_city_city, 2);
		click(choose, R.id.choose_city);
		assertEquals("宁波市", text(choose, R.id.choose_city));
		waitFor(() -> rows(list) == 1 && person(list, 0).getUid() == 12);
		click(choose, R.id.choose_city);
		// Province 1 with city 0 shows the province name and two people.
		tap(choose, R.id.popupwindow_choose_city_province, 1);
		tap(choose, R.id.popupwindow_choose_city_city, 0);
		waitFor(() -> rows(list) == 2);
		assertEquals("北京", text(choose, R.id.choose_city));

		// Adapter positions include the header, so 1 and 2 are the first two rows. Choosing both
		// gives a count of 2 and a sum of 90.0.
		list.getAdapter().getView(1, null, list).findViewById(R.id.person_select).performClick();
		list.getAdapter().getView(2, null, list).findViewById(R.id.person_select).performClick();
		assertEquals("2", text(choose, R.id.tv_count));
		assertEquals("90.0", text(choose, R.id.tv_money));

		// A row click opens that person's detail screen.
		list.performItemClick(null, 1, 0);
		DetailSourceActivity detail = next(choose, DetailSourceActivity.class);
		waitFor(() -> "媒体人详情".equals(text(detail, R.id.title_name)));

		click(choose, R.id.to_search);
		ActivityController<ChoosePersonSearchActivity> search = Robolectric.buildActivity(ChoosePersonSearchActivity.class,
				shadowOf(choose).getNextStartedActivity()).setup();
		type(search.get(), R.id.edittext_search, "远方");
		click(search.get(), R.id.button_search);
		ListView found = ((PullToRefreshListView) search.get().findViewById(R.id.search_listview)).getRefreshableView();
		waitFor(() -> rows(found) == 1);
		// The search finds a person who is already chosen, so the box starts checked. Unchecking
		// it and resuming the chooser drops its count to 1.
		View box = found.getAdapter().getView(1, null, found).findViewById(R.id.person_select);
		assertEquals(true, ((android.widget.CheckBox) box).isChecked());
		box.performClick();
		search.pause();
		controller.pause().resume();
		assertEquals("1", text(choose, R.id.tv_count));

		click(choose, R.id.num_hint);
		// The num_hint screen lists only the chosen people.
		ListView chosen = ((PullToRefreshListView) next(choose, PushrolesActivity.class).findViewById(R.id.actlist_lv)).getRefreshableView();
		assertEquals(1, rows(chosen));
		click(choose, R.id.tv_commit);
		// Committing hands the choice back, and the cost screen shows it after resuming.
		costController.pause().resume();
		assertEquals("￥50", text(costController.get(), R.id.iv2));
	}

	/**
	 * Counts data rows only, leaving out the pull-to-refresh header and any footers.
	 */
	static int rows(ListView list) {
		return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/**
	 * index counts data rows, so the header count is added to get the adapter position.
	 */
	static PersonEntity person(ListView list, int index) {
		return (PersonEntity) list.getAdapter().getItem(index + list.getHeaderViewsCount());
	}

	static void tap(Activity activity, int listId, int position) {
		// Idles first so that the popup's lists are filled before the click.
		shadowOf(Looper.getMainLooper()).idle();
		AdapterView<?> list = (AdapterView<?>) activity.findViewById(listId);
		list.performItemClick(null, position, position);
	}

	@Test
	public void aPersonsDetailsBearAnEmptyReplyAndALateOne() {
		// uid 99 has no record, so the screen shows a failure toast and finishes.
		PersonEntity unknown = new Gson().fromJson("{uid:99,type:'2'}", PersonEntity.class);
		DetailSourceActivity none = Robolectric.buildActivity(DetailSourceActivity.class,
				new Intent().putExtra("type", unknown)).setup().get();
		waitFor(none::isFinishing);
		assertEquals("获取信息失败...", toast());

		// The reply comes once the screen has stopped; the details are there when it is back.
		CountDownLatch replied = new CountDownLatch(1);
		// The Role handler blocks until the latch is released. The reply therefore arrives only
		// after the screen has saved its state and stopped.
		server.app("/api.php/App/Role", r -> {
			replied.await();
			return server.seed("roles").get(0);
		});
		PersonEntity person = new Gson().fromJson("{uid:11,type:'2'}", PersonEntity.class);
		ActivityController<DetailSourceActivity> late = Robolectric.buildActivity(DetailSourceActivity.class,
				new Intent().putExtra("type", person)).setup();
		late.pause().saveInstanceState(new Bundle()).stop();
		replied.countDown();
		// The title is set from the late reply while the screen is still stopped.
		waitFor(() -> "媒体人详情".equals(text(late.get(), R.id.title_name)));
		late.restart().start().resume();
		// After the restart, the detail layout is present.
		waitFor(() -> late.get().findViewById(R.id.layout_main) != null);
	}

	@Test
	public void showsEachKindOfPersonFromTheServer() {
		// Each row holds a uid, a type, the expected title, a text that must appear as a whole row
		// after the first, and the first two texts joined with '|'.
		String[][] kinds = {{"11", "2", "媒体人详情", "杭州日报", "小明说事|王小明|"}, {"13", "1", "企业家详情", "深圳创新科技", "陈总|陈立|"},
				{"14", "3", "小V详情", "1500", "乐乐美食|赵乐|"}};
		for (String[] kind : kinds) {
			PersonEntity person = new Gson().fromJson("{uid:" + kind[0] + ",type:'" + kind[1] + "'}", PersonEntity.class);
			DetailSourceActivity detail = Robolectric.buildActivity(DetailSourceActivity.class,
					new Intent().putExtra("type", person)).setup().get();
			waitFor(() -> kind[2].equals(text(detail, R.id.title_name)));
			waitFor(() -> detail.findViewById(R.id.layout_main) != null);
			android.widget.LinearLayout rows = (android.widget.LinearLayout) detail.findViewById(R.id.layout_main);
			StringBuilder texts = new StringBuilder();
			// Collects the TextView children in order, each followed by '|', so a value can be
			// matched as a whole row.
			for (int i = 0; i < rows.getChildCount(); i++) {
				if (rows.getChildAt(i) instanceof TextView) texts.append(((TextView) rows.getChildAt(i)).getText()).append('|');
			}
			assertEquals(true, texts.toString().contains("|" + kind[3] + "|"));
			assertEquals(true, texts.toString().startsWith(kind[4]));
		}
	}
}
