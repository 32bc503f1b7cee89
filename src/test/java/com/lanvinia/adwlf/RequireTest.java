/*
 * Robolectric tests for the requirement forms reached from the browse lists for WeChat, Weibo,
 * media, writer and reporter resources. Each test ticks rows in a list, opens the matching form,
 * checks the refusal for each missing field in turn, then fills the form and checks the line it
 * added to the server's "cart" records. open builds whichever screen an activity just started,
 * pickDay and pickPicture answer the date dialog and the image picker, and lastLine reads the
 * newest cart record.
 */
package com.lanvinia.adwlf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.GridView;
import android.widget.Spinner;

import com.lanvinia.adwlf.ui.activity.eactivity.EnReporterTimeAndAdressActivity;
import com.lanvinia.adwlf.ui.activity.eactivity.EnRequireMediaActivity;
import com.lanvinia.adwlf.ui.activity.eactivity.EnRequireReporterAcitvity;
import com.lanvinia.adwlf.ui.activity.eactivity.EnRequireWeiBoActivity;
import com.lanvinia.adwlf.ui.activity.eactivity.EnRequireWeiXinActivity;
import com.lanvinia.adwlf.ui.activity.eactivity.EnRequireWriteAcitvity;
import com.lanvinia.adwlf.ui.activity.eactivity.EnShopSuccessActivity;
import com.lanvinia.adwlf.ui.activity.eactivity.EnShoppingCartActivity;
import com.lanvinia.adwlf.ui.activity.eactivity.EnShowActivity;
import com.lanvinia.adwlf.ui.activity.eactivity.EnShowMediaActivity;
import com.lanvinia.adwlf.ui.activity.eactivity.EnShowReporterActivity;
import com.lanvinia.adwlf.ui.activity.eactivity.EnShowWeiboActivity;
import com.lanvinia.adwlf.ui.activity.eactivity.EnShowWeixinActivity;
import com.lanvinia.adwlf.ui.activity.eactivity.EnShowWriterActivity;
import com.lanvinia.adwlf.utils.EnSelectUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class RequireTest extends AppTestCase {

	@Before
	public void signInWithNoSelection() {
		// The selection is cleared first so rows ticked in an earlier test are not counted here;
		// the WeChat test checks the count drops back to 0 after a purchase.
		EnSelectUtil.clear();
		signIn();
	}

	/** The kind's list with the rows ticked, after its "go on". */
	static EnShowActivity goOn(Class<? extends EnShowActivity> kind, int count, int... rows) {
		// After the rows are ticked, tapping tv_required moves on to the matching form.
		EnShowActivity list = BrowseTest.browse(kind, count, rows);
		click(list, R.id.tv_required);
		return list;
	}

	static <T extends Activity> T open(Class<T> screen, Activity from) {
		// Each call consumes the from activity's next started intent, so screens must be opened in
		// the order they were started.
		return Robolectric.buildActivity(screen, shadowOf(from).getNextStartedActivity()).setup().get();
	}

	@SuppressWarnings("unchecked")
	static <T extends View> T find(View view, Class<T> type) {
		// The search is depth-first and pre-order, with the view itself checked first. Views that
		// are not groups end the loop at once, and null means no match anywhere below.
		if (type.isInstance(view)) return (T) view;
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			T found = find(((ViewGroup) view).getChildAt(i), type);
			if (found != null) return found;
		}
		return null;
	}

	/** Picks the day some days ahead in the date dialog the view opens. */
	static void pickDay(Activity form, int id, int days) {
		click(form, id);
		// Idling lets the date dialog show before it is fetched. For example, days = 2 picks the
		// date two days after today. The month passed on is Calendar's zero-based month, which
		// updateDate also expects.
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DAY_OF_MONTH, days);
		find(dialog.getWindow().getDecorView(), DatePicker.class).updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	static void pickPicture(Activity form, View view) throws Exception {
		// The tap must start the picker, whose result is then answered with the sample picture's
		// URI.
		view.performClick();
		shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(EnpriseInfoTest.picture()));
	}

	Map<String, Object> lastLine() {
		// The newest record is at the end of the list. With an empty cart, get(-1) throws.
		List<Map<String, Object>> cart = server.seed("cart");
		return cart.get(cart.size() - 1);
	}

	@Test
	public void weixinFormUploadsItsPicturesAndAddsItsAccountsToTheCart() throws Exception {
		// Rows 0 and 1 are ticked out of the four the browse helper uses for this kind.
		EnShowActivity list = goOn(EnShowWeixinActivity.class, 4, 0, 1);
		EnRequireWeiXinActivity form = open(EnRequireWeiXinActivity.class, list);
		// Backing out asks for confirmation instead of leaving the form at once.
		form.onBackPressed();
		assertEquals("确定放弃填写的内容并退出吗？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		refused(form, R.id.tv_put_shopcar, "请填写文章标题");
		type(form, R.id.et_title, "冬季新品");
		refused(form, R.id.tv_put_shopcar, "请选择封面图");
		click(form, R.id.tv_position_ad);
		// Ad position item 1 sets the total to 1800.0, and the cart line stores that position as
		// "2".
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertEquals("共计：¥ 1800.0", text(form, R.id.tv_money));
		pickPicture(form, form.findViewById(R.id.iv_upload_top));
		pickPicture(form, form.findViewById(R.id.iv_upload_resource));
		type(form, R.id.et_content, "新品介绍");
		click(form, R.id.tv_put_shopcar);
		waitFor(form::isFinishing);
		Map<String, Object> line = lastLine();
		assertEquals(8, line.get("car_media_type"));
		assertEquals("2", line.get("position"));
		assertEquals(1800.0, line.get("price"));
		// Both pictures are uploaded before the cart line is saved, so the stored links point at
		// the server's file area.
		assertTrue(String.valueOf(line.get("cover_pic")).startsWith(server.origin() + "/files/"));
		assertTrue(String.valueOf(line.get("qualifications_pic")).startsWith(server.origin() + "/files/"));

		EnShopSuccessActivity success = open(EnShopSuccessActivity.class, form);
		assertEquals("微信已经成功加入购物车", text(success, R.id.tv_result));
		// The success screen finishes the list behind it and empties the selection. Its order
		// button opens the cart and closes the success screen.
		waitFor(list::isFinishing);
		assertEquals(0, EnSelectUtil.getCount());
		click(success, R.id.tv_order);
		assertEquals(EnShoppingCartActivity.class.getName(), shadowOf(success).getNextStartedActivity().getComponent().getClassName());
		assertTrue(success.isFinishing());
	}

	@Test
	public void weiboFormRetriesAfterARefusalAndAddsTheRelayPosts() throws Exception {
		EnRequireWeiBoActivity form = open(EnRequireWeiBoActivity.class, goOn(EnShowWeiboActivity.class, 3, 0, 1));
		// Choosing relay posts prices the two ticked accounts at a total of 600.0.
		click(form, R.id.rb_relay);
		assertEquals("共计：¥ 600.0", text(form, R.id.tv_money));
		refused(form, R.id.tv_shopcar, "请填写标题");
		type(form, R.id.et_title, "新品转发");
		refused(form, R.id.tv_shopcar, "请填写内容");
		type(form, R.id.et_content, "新品今日上市");
		GridView photos = form.findViewById(R.id.gv_photo);
		pickPicture(form, photos.getAdapter().getView(0, null, photos));
		pickPicture(form, form.findViewById(R.id.iv_upload_res));
		List<Map<String, Object>> accounts = server.seed("weiboAccounts"), saved = new ArrayList<>(accounts);
		// With no Weibo accounts on the server, submitting is refused with a toast and the form
		// stays open. Restoring the saved list lets the same tap succeed.
		accounts.clear();
		click(form, R.id.tv_shopcar);
		waitForToast("当前没有可以推广的资源");
		assertFalse(form.isFinishing());
		accounts.addAll(saved);
		click(form, R.id.tv_shopcar);
		waitFor(form::isFinishing);
		assertEquals("weibo", shadowOf(form).getNextStartedActivity().getStringExtra("type"));
		Map<String, Object> line = lastLine();
		assertEquals(7, line.get("car_media_type"));
		assertEquals(1, line.get("straight_type"));
		assertEquals(600.0, line.get("price"));
		// One picture was put in the photo grid, so one straight picture is saved.
		assertEquals(1, ((List<?>) line.get("straight_pic")).size());
	}

	@Test
	public void weiboFormShowsAndChargesEachAccountsDirectPostPrice() {
		// Even with "--" as the second account's direct-post price, its tile shows ¥400.00 and the
		// form charges 1600.0 in total.
		server.seed("weiboAccounts").get(1).put("straight_real_price", "--");
		EnRequireWeiBoActivity form = open(EnRequireWeiBoActivity.class, goOn(EnShowWeiboActivity.class, 3, 0, 1));
		GridView accounts = form.findViewById(R.id.gv_res);
		assertEquals("¥400.00", text(accounts.getAdapter().getView(1, null, accounts), R.id.tv_state));
		assertEquals("共计：¥ 1600.0", text(form, R.id.tv_money));
		type(form, R.id.et_title, "新品直发");
		type(form, R.id.et_content, "新品今日上市");
		pickDay(form, R.id.tv_start_time, 2);
		click(form, R.id.tv_shopcar);
		waitFor(form::isFinishing);
		assertEquals(1600.0, lastLine().get("price"));
	}

	@Test
	public void mediaFormRefusesEachMissingFieldThenAddsTheMedia() {
		// The refusals come in a fixed order: title, keyword, content, then the dates.
		EnRequireMediaActivity form = open(EnRequireMediaActivity.class, goOn(EnShowMediaActivity.class, 3, 0, 2));
		refused(form, R.id.tv_put_shopcar, "请填写文章标题");
		type(form, R.id.et_title, "新品软文");
		refused(form, R.id.tv_put_shopcar, "请填写关键字");
		type(form, R.id.et_keyword, "新品");
		refused(form, R.id.tv_put_shopcar, "请填写内容");
		type(form, R.id.et_content2, "示例科技新品上市");
		// An end date only one day ahead, with no start chosen, is refused. A start on that same
		// day is then refused for too short a run. Start three days ahead and end five days ahead
		// are accepted, at a price of 1250.0.
		pickDay(form, R.id.tv_time_end, 1);
		refused(form, R.id.tv_put_shopcar, "请检查结束时间");
		pickDay(form, R.id.tv_time_start, 1);
		refused(form, R.id.tv_put_shopcar, "投放时间需大于1至2天");
		pickDay(form, R.id.tv_time_start, 3);
		pickDay(form, R.id.tv_time_end, 5);
		click(form, R.id.tv_put_shopcar);
		waitFor(form::isFinishing);
		Map<String, Object> line = lastLine();
		assertEquals(9, line.get("car_media_type"));
		assertEquals(1250.0, line.get("price"));
		assertEquals("新品", line.get("keyword"));
	}

	@Test
	public void writerFormAddsTheChosenWordCount() {
		EnRequireWriteAcitvity form = open(EnRequireWriteAcitvity.class, goOn(EnShowWriterActivity.class, 3, 0));
		((Spinner) form.findViewById(R.id.write_article_number_of_words)).setSelection(1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("共计：¥ 200", text(form, R.id.write_all_money));
		refused(form, R.id.write_add_car, "请填写推广要求");
		type(form, R.id.write_article_required, "介绍新品特色");
		refused(form, R.id.write_add_car, "请填写推广标题");
		type(form, R.id.write_article_title, "新品故事");
		click(form, R.id.write_add_car);
		waitFor(form::isFinishing);
		Map<String, Object> line = lastLine();
		assertEquals(4, line.get("car_media_type"));
		assertEquals("500字以内", line.get("word_count"));
		assertEquals(200.0, line.get("price"));
	}

	@Test
	public void reporterTimeAndPlaceListTheReportersAndTheirFormAddsThem() {
		EnReporterTimeAndAdressActivity where = Robolectric.buildActivity(EnReporterTimeAndAdressActivity.class).setup().get();
		// Looking for reporters is refused until a date is chosen, and then until an area is
		// chosen.
		refused(where, R.id.look_reporter, "请选择活动时间");
		click(where, R.id.act_time_reporter);
		AlertDialog time = ShadowAlertDialog.getLatestAlertDialog();
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DAY_OF_MONTH, 3);
		find(time.getWindow().getDecorView(), DatePicker.class).updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
		time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		refused(where, R.id.look_reporter, "请选择活动区域");
		click(where, R.id.act_time_address);
		// The area dialog is the newest dialog that is not the date dialog and holds the area
		// spinner. Its areas load asynchronously, so the test waits for both entries before
		// choosing the second one.
		waitFor(() -> ShadowDialog.getLatestDialog() != time && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_area) != null);
		Dialog place = ShadowDialog.getLatestDialog();
		Spinner area = place.findViewById(R.id.dialog_area);
		waitFor(() -> area.getAdapter() != null && area.getAdapter().getCount() == 2);
		area.setSelection(1);
		place.findViewById(R.id.dialog_ad_ok).performClick();
		assertEquals("北京-北京市-朝阳区", text(where, R.id.act_time_address));
		click(where, R.id.look_reporter);
		EnShowReporterActivity reporters = Robolectric.buildActivity(EnShowReporterActivity.class,
				shadowOf(where).getNextStartedActivity()).setup().get();
		// The reporter list loads two reporters. Each filter narrows it, and the tabs show the
		// chosen filter values.
		waitFor(() -> reporters.mlist.size() == 2);
		BrowseTest.filter(reporters, 0, 2);
		waitFor(() -> reporters.mlist.size() == 1 && "李记者".equals(reporters.mlist.get(0).getReporter().getName()));
		BrowseTest.filter(reporters, 1, 1);
		waitFor(() -> "王记者".equals(reporters.mlist.get(0).getReporter().getName()));
		assertEquals("电视", BrowseTest.tab(reporters, 0));
		assertEquals("财经", BrowseTest.tab(reporters, 1));
		// Ticking the first row's checkbox through the adapter selects that reporter before moving
		// on to the form.
		reporters.showAdapter.getView(0, null, reporters.listView.getRefreshableView()).findViewById(R.id.cb_choose).performClick();
		click(reporters, R.id.tv_required);
		EnRequireReporterAcitvity form = open(EnRequireReporterAcitvity.class, reporters);
		// The form carries over the area chosen on the first screen.
		assertEquals("北京-北京市-朝阳区", text(form, R.id.act_adress_reporter));
		refused(form, R.id.into_car, "请填写活动标题");
		type(form, R.id.act_title_reporter, "新品发布会");
		type(form, R.id.act_deadress_reporter, "示例路1号");
		type(form, R.id.act_linkname_reporter, "张经理");
		type(form, R.id.act_phone_reporter, "12345");
		// A short number is refused as a contact phone, while a dashed landline number passes.
		refused(form, R.id.into_car, "请填写正确的活动联系人电话");
		type(form, R.id.act_phone_reporter, "010-12345678");
		type(form, R.id.act_scale_reporter, "200");
		refused(form, R.id.into_car, "请填写报道方向");
		click(form, R.id.act_type_reporter);
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
		// Report type item 1 is saved as "开业庆典". The cart line also stores the country code 101
		// and a price of 600.0.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		click(form, R.id.into_car);
		waitFor(form::isFinishing);
		Map<String, Object> line = lastLine();
		assertEquals(5, line.get("car_media_type"));
		assertEquals("开业庆典", line.get("activity_type_str"));
		assertEquals(600.0, line.get("price"));
		assertEquals(101, line.get("country"));
	}
}
