/*
 * Exercises the enterprise order flow under Robolectric against the test server's seed lists,
 * asserting both what the screens show and what the server stored. It covers cart totals, deletion
 * and checkout, and confirming an order with a coupon. It also covers paying by balance or through
 * the external payment entry, which leaves the order unpaid. The order-management tabs and the
 * details screen, with its reject, view and accept actions and per-kind group screens, are tested
 * as well. Each test signs in and clears EnPayment's static success callback first, so none left
 * by an earlier test can fire. Helpers below open the starting screens and look orders up by oid
 * in the seed.
 */
package com.lanvinia.adwlf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvinia.adwlf.ui.activity.WebviewActivity;
import com.lanvinia.adwlf.ui.activity.eactivity.EnCouponActivity;
import com.lanvinia.adwlf.ui.activity.eactivity.EnMediaOrderDetailsActivity;
import com.lanvinia.adwlf.ui.activity.eactivity.EnOrderConfiActivity;
import com.lanvinia.adwlf.ui.activity.eactivity.EnOrderDetailsActivity;
import com.lanvinia.adwlf.ui.activity.eactivity.EnOrderManagementActivity;
import com.lanvinia.adwlf.ui.activity.eactivity.EnOrderResult;
import com.lanvinia.adwlf.ui.activity.eactivity.EnPayment;
import com.lanvinia.adwlf.ui.activity.eactivity.EnReporterOrderDetailsActivity;
import com.lanvinia.adwlf.ui.activity.eactivity.EnShoppingCartActivity;
import com.lanvinia.adwlf.ui.activity.eactivity.EnWeixboOrderDetailsActivity;
import com.lanvinia.adwlf.ui.activity.eactivity.EnWeixinOrderDetailsActivity;
import com.lanvinia.adwlf.ui.activity.eactivity.EnWriterOrderDetailsActivity;
import com.lanvinia.adwlf.wxapi.WXPayEntryActivity;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class OrderTest extends AppTestCase {

	@Before
	public void signInFirst() {
		signIn();
		EnPayment.setSuccessBack(null);
	}

	@Test
	public void theCartSumsDeletesAndChecksOut() {
		EnShoppingCartActivity cart = Robolectric.buildActivity(EnShoppingCartActivity.class).setup().get();
		ListView lv = list(cart.findViewById(R.id.shop_car_listview));
		// The seeded cart has five lines; every count below is measured from that.
		waitFor(() -> count(lv) == 5);
		click(cart, R.id.to_play);
		assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
		View media = row(lv, 0);
		media.findViewById(R.id.weibo_select).performClick();
		// Choosing only row 0 totals 800.0.
		assertEquals("800.0", text(cart, R.id.all_money));
		media.findViewById(R.id.weibo_medial_delete).performClick();
		// A chosen line refuses deletion, so row 1 is deleted instead, shrinking both the list and
		// the server's cart to four.
		assertEquals("已选择的无法删除", ShadowToast.getTextOfLatestToast());
		row(lv, 1).findViewById(R.id.weibo_medial_delete).performClick();
		waitFor(() -> count(lv) == 4);
		assertEquals(4, server.seed("cart").size());
		click(cart, R.id.checkbox_all);
		// Choosing all four remaining lines totals 3900.0.
		assertEquals("3900.0", text(cart, R.id.all_money));
		click(cart, R.id.to_play);
		Intent confi = shadowOf(cart).getNextStartedActivity();
		assertEquals(EnOrderConfiActivity.class.getName(), confi.getComponent().getClassName());
		// The confirmation intent carries the chosen lines as JSON under "order", here including
		// line c5.
		assertTrue(confi.getStringExtra("order").contains("\"id\":\"c5\""));
		// Dropping seed index 3 and pulling down reloads three rows with the selection cleared;
		// choosing all then gives 2400.0, which is 3900.0 less the 1500 of the dropped line.
		server.seed("cart").remove(3);
		cart.onPullDownToRefresh(null);
		waitFor(() -> count(lv) == 3);
		assertEquals("0.0", text(cart, R.id.all_money));
		click(cart, R.id.checkbox_all);
		assertEquals("2400.0", text(cart, R.id.all_money));
	}

	@Test
	public void aLineOfAKindTheAppDoesNotKnowStaysInTheCart() {
		// A shallow copy of the first line, renamed c20 with media type 20, goes in front, so the
		// original seed line stays unchanged.
		Map<String, Object> line = new LinkedHashMap<>(server.seed("cart").get(0));
		line.put("id", "c20");
		line.put("car_media_type", 20);
		server.seed("cart").add(0, line);
		EnShoppingCartActivity cart = Robolectric.buildActivity(EnShoppingCartActivity.class).setup().get();
		ListView lv = list(cart.findViewById(R.id.shop_car_listview));
		waitFor(() -> count(lv) == 6);
		// Choosing all with the unknown line present and then idling the looper must still leave
		// all six rows listed.
		click(cart, R.id.checkbox_all);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(6, count(lv));
	}

	@Test
	public void theOrderTakesACouponAndGoesToPayment() {
		// Cart row 3 totals 1000.0 on its own.
		EnOrderConfiActivity confi = confirm(3);
		assertEquals("1000.0", text(confi, R.id.all_money));
		// The coupon row, the parent of coupon_money, turns visible only once coupons are fetched;
		// tapping it starts the picker with the order total as "allmoney".
		waitFor(() -> ((View) confi.findViewById(R.id.coupon_money).getParent()).getVisibility() == View.VISIBLE);
		((View) confi.findViewById(R.id.coupon_money).getParent()).performClick();
		Intent pick = shadowOf(confi).getNextStartedActivity();
		assertEquals(1000.0, pick.getDoubleExtra("allmoney", 0), 0);
		// The coupon screen is built from the very intent the confirmation started, so it reads
		// that total.
		EnCouponActivity coupons = Robolectric.buildActivity(EnCouponActivity.class, pick).setup().get();
		ListView lv = list(coupons.findViewById(R.id.actlist_lv));
		waitFor(() -> count(lv) == 2);
		// Tapping the first coupon finishes the picker with a "couponmoney" of 50 in its result.
		row(lv, 0).performClick();
		assertTrue(coupons.isFinishing());
		Intent picked = shadowOf(coupons).getResultIntent();
		assertEquals("50", picked.getStringExtra("couponmoney"));
		// Fed back, the result lowers the total to 1000 − 50 = 950.0.
		shadowOf(confi).receiveResult(pick, Activity.RESULT_OK, picked);
		assertEquals("950.0", text(confi, R.id.all_money));
		click(confi, R.id.to_play);
		Intent pay = next(confi);
		assertEquals(EnPayment.class.getName(), pay.getComponent().getClassName());
		// The payment intent's oid finds the new order in the seed. It shows money 950 and status
		// "19", the coupon is marked "1", and the cart is down from five lines to four.
		Map<String, Object> order = order(pay.getStringExtra("oid"));
		assertEquals("950", order.get("order_money"));
		assertEquals("19", order.get("order_status"));
		assertEquals("1", server.seed("coupons").get(0).get("status"));
		assertEquals(4, server.seed("cart").size());
	}

	@Test
	public void aCouponEqualToTheTotalClosesWithoutPayment() {
		// Row 1's line is paired with a hand-built coupon result worth 300, equal to its total, so
		// nothing is left to pay.
		EnOrderConfiActivity confi = confirm(1);
		((View) confi.findViewById(R.id.coupon_money).getParent()).performClick();
		shadowOf(confi).receiveResult(shadowOf(confi).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().putExtra("couponId", "q2").putExtra("couponmoney", "300"));
		click(confi, R.id.to_play);
		// The screen finishes without starting any payment, and the order at seed index 4 is
		// stored with status "21".
		waitFor(confi::isFinishing);
		assertNull(shadowOf(confi).getNextStartedActivity());
		assertEquals("21", server.seed("orders").get(4).get("order_status"));
	}

	@Test
	public void theBalancePaysTheOrderAndItsFinalPayment() {
		// The user map is the live seed entry, so changing its balance between taps changes what
		// the server sees.
		Map<String, Object> user = server.seed("users").get(0);
		user.put("balance", "100");
		EnPayment payment = payment("o1");
		// o1 is due 600.0元; with a balance of 100, the balance payment is refused.
		assertEquals("600.0元", text(payment, R.id.payment_money));
		eachPayMethodTappedTwiceIsUnchosen(payment);
		click(payment, R.id.image_balance);
		click(payment, R.id.go_payment);
		waitForToast("余额不足，请先充值");
		user.put("balance", "5000");
		// With 5000 the payment goes through: 5000 − 600 leaves "4400", the order becomes "21" and
		// order management opens.
		click(payment, R.id.go_payment);
		assertEquals(EnOrderManagementActivity.class.getName(), next(payment).getComponent().getClassName());
		assertEquals("4400", user.get("balance"));
		assertEquals("21", order("o1").get("order_status"));
		// o2's amount shows as 500元; paying it finishes the screen and leaves 4400 − 500 = 3900.
		EnPayment last = payment("o2");
		assertEquals("500元", text(last, R.id.payment_money));
		click(last, R.id.image_balance);
		click(last, R.id.go_payment);
		waitFor(last::isFinishing);
		assertEquals("3900", user.get("balance"));
		assertEquals("21", order("o2").get("order_status"));
	}

	@Test
	public void alipayGoesToPingppWhichLeavesItUnpaid() {
		EnPayment payment = payment("o1");
		click(payment, R.id.image_alipy);
		click(payment, R.id.go_payment);
		// Choosing image_alipy starts the payment entry activity with a charge extra that names
		// o1's order number.
		Intent charge = next(payment);
		assertEquals(WXPayEntryActivity.class.getName(), charge.getComponent().getClassName());
		assertTrue(charge.getStringExtra("com.pingplusplus.android.PaymentActivity.CHARGE").contains("20251201100000o1"));
		Activity ping = Robolectric.buildActivity(WXPayEntryActivity.class, charge).setup().get();
		// That activity's own result code and intent are handed back, which gives a failure toast
		// and leaves o1 at "19".
		shadowOf(payment).receiveResult(charge, shadowOf(ping).getResultCode(), shadowOf(ping).getResultIntent());
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		assertEquals("19", order("o1").get("order_status"));
	}

	@Test
	public void theTabsListCancelPayReportAndOpenOrders() {
		EnOrderManagementActivity manage = Robolectric.buildActivity(EnOrderManagementActivity.class).setup().get();
		FragmentPagerItemAdapter tabs = (FragmentPagerItemAdapter) ((android.support.v4.view.ViewPager) manage.findViewById(R.id.viewpager)).getAdapter();
		ListView toPay = list(tabs.getPage(0).getView());
		ListView ongoing = list(tabs.getPage(1).getView());
		ListView done = list(tabs.getPage(2).getView());
		// The seeded orders split into one to pay, two ongoing and one done; all three lists are
		// awaited together.
		waitFor(() -> count(toPay) == 1 && count(ongoing) == 2 && count(done) == 1);
		View report = row(done, 0).findViewById(R.id.weibo_play_money);
		assertEquals("查看报表", ((TextView) report).getText().toString());
		report.performClick();
		Intent web = shadowOf(manage).getNextStartedActivity();
		assertEquals(WebviewActivity.class.getName(), web.getComponent().getClassName());
		// The report url carries the order number, money, head money and uid as query parameters.
		assertEquals(server.origin() + "/page/report?orderNumber=20251101100000o4&orderMoney=500&headMoney=5000&uid=1", web.getStringExtra("url"));
		assertEquals("付尾款", text(row(ongoing, 1), R.id.reporter_play_money));
		View unpaid = row(toPay, 0);
		unpaid.findViewById(R.id.weixin_order_play_money).performClick();
		assertEquals("o1", shadowOf(manage).getNextStartedActivity().getStringExtra("oid"));
		// Item-click positions count header rows, so the first data row sits at the header count.
		ongoing.performItemClick(row(ongoing, 0), ongoing.getHeaderViewsCount(), 0);
		Intent details = shadowOf(manage).getNextStartedActivity();
		assertEquals(EnOrderDetailsActivity.class.getName(), details.getComponent().getClassName());
		assertEquals("o3", details.getStringExtra("orderid"));
		// Deleting the unpaid order empties the to-pay tab and stores o1 with status "24".
		unpaid.findViewById(R.id.weixin_order_delete).performClick();
		waitFor(() -> count(toPay) == 0);
		assertEquals("24", order("o1").get("order_status"));
	}

	@Test
	public void detailLinesAreRejectedSeenAndAccepted() {
		EnOrderDetailsActivity details = details("o3");
		assertEquals("进行中", text(details, R.id.order_stutas_head));
		View writer = line(details, 0, 0);
		writer.findViewById(R.id.reject).performClick();
		Dialog reject = ShadowDialog.getLatestDialog();
		reject.findViewById(R.id.rejection_ok).performClick();
		assertEquals("请填写驳回理由", ShadowToast.getTextOfLatestToast());
		((EditText) reject.findViewById(R.id.ground_for_rejection_txt)).setText("请补充数据");
		reject.findViewById(R.id.rejection_ok).performClick();
		waitForToast("提交驳回申请成功");
		// The rejection is stored on the seeded line as status "574", with the reason as
		// refuse_remark.
		Map<String, Object> m3 = lineOf("o3", 0, 0);
		assertEquals("574", m3.get("order_status"));
		assertEquals("请补充数据", m3.get("refuse_remark"));
		// For a line already refused, reject_reason shows the stored reason in the same dialog
		// field.
		line(details, 2, 0).findViewById(R.id.reject_reason).performClick();
		assertEquals("与要求的标题不符", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.ground_for_rejection_txt)).getText().toString());
		// look_over opens the result screen, which shows a page url from the server.
		line(details, 1, 0).findViewById(R.id.look_over).performClick();
		EnOrderResult result = Robolectric.buildActivity(EnOrderResult.class, shadowOf(details).getNextStartedActivity()).setup().get();
		assertEquals(server.origin() + "/page/weibo1", text(result, R.id.result_content));
		line(details, 1, 1).findViewById(R.id.affirm).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		waitFor(details::isFinishing);
		assertEquals("5", lineOf("o3", 1, 1).get("order_status"));
	}

	@Test
	public void detailsPaidFromTheirButtonShowTheNewStateOnRefresh() {
		EnOrderDetailsActivity details = details("o1");
		assertEquals("待付款", text(details, R.id.order_stutas_head));
		// The pay button opens EnPayment; paying by balance there finishes it.
		click(details, R.id.into_paly_money);
		EnPayment payment = Robolectric.buildActivity(EnPayment.class, shadowOf(details).getNextStartedActivity()).setup().get();
		waitFor(() -> text(payment, R.id.payment_order_id).length() > 0);
		click(payment, R.id.image_balance);
		click(payment, R.id.go_payment);
		waitFor(payment::isFinishing);
		details.onPullDownToRefresh(null);
		// The status view is checked for null first, since findViewById returns null whenever the
		// view is not in the hierarchy.
		waitFor(() -> details.findViewById(R.id.order_stutas_head) != null && "进行中".equals(text(details, R.id.order_stutas_head)));
		// Once the order is paid, the details screen hides its pay button.
		assertEquals(View.GONE, details.findViewById(R.id.into_paly_money).getVisibility());
	}

	@Test
	@SuppressWarnings("unchecked")
	public void eachGroupOpensItsDetailScreen() {
		// Each group's into_rl opens the detail screen for its kind, which group checks before
		// building it.
		assertEquals("企业介绍", text(group("o3", 0, EnWriterOrderDetailsActivity.class), R.id.article_title));
		assertEquals("转发", text(group("o3", 1, EnWeixboOrderDetailsActivity.class), R.id.weibo_send_type));
		assertEquals("周年庆", text(group("o3", 2, EnMediaOrderDetailsActivity.class), R.id.advertorial_antistop));
		assertEquals("多图文头条", text(group("o1", 0, EnWeixinOrderDetailsActivity.class), R.id.optin_type));
		Activity reporter = group("o2", 0, EnReporterOrderDetailsActivity.class);
		assertEquals("300人", text(reporter, R.id.act_scale));
		assertNotNull(((ImageView) reporter.findViewById(R.id.sign_tdc)).getDrawable());
		((List<Map<String, Object>>) order("o2").get("groups")).get(0).put("qrcode", null);
		// Clearing group 0's qrcode in the seed and reopening hides the hint and leaves the code
		// image empty.
		Activity noCode = group("o2", 0, EnReporterOrderDetailsActivity.class);
		assertEquals(View.GONE, noCode.findViewById(R.id.hint_erweima).getVisibility());
		assertNull(((ImageView) noCode.findViewById(R.id.sign_tdc)).getDrawable());
	}

	/** The cart's line at the position, chosen and sent to the order confirmation. */
	private EnOrderConfiActivity confirm(int position) {
		EnShoppingCartActivity cart = Robolectric.buildActivity(EnShoppingCartActivity.class).setup().get();
		ListView lv = list(cart.findViewById(R.id.shop_car_listview));
		waitFor(() -> count(lv) == 5);
		// Lines of different kinds use either weibo_select or witer_select as their check box, so
		// whichever one the row has is tapped.
		View line = row(lv, position);
		(line.findViewById(R.id.weibo_select) != null ? line.findViewById(R.id.weibo_select) : line.findViewById(R.id.witer_select)).performClick();
		click(cart, R.id.to_play);
		return Robolectric.buildActivity(EnOrderConfiActivity.class, shadowOf(cart).getNextStartedActivity()).setup().get();
	}

	private EnPayment payment(String oid) {
		EnPayment payment = Robolectric.buildActivity(EnPayment.class, new Intent().putExtra("oid", oid)).setup().get();
		// The order id being filled marks that the order has loaded.
		waitFor(() -> text(payment, R.id.payment_order_id).length() > 0);
		return payment;
	}

	private EnOrderDetailsActivity details(String oid) {
		EnOrderDetailsActivity details = Robolectric.buildActivity(EnOrderDetailsActivity.class,
				new Intent().putExtra("orderid", oid)).setup().get();
		ListView lv = list(details.findViewById(R.id.actlist_lv));
		// Both the line rows and the status header must exist before a test reads the screen.
		waitFor(() -> count(lv) > 0 && details.findViewById(R.id.order_stutas_head) != null);
		return details;
	}

	/** The detail screen's line view of the group. */
	private View line(EnOrderDetailsActivity details, int group, int line) {
		// Each group row holds its own nested user_list, from which the line's row is taken.
		ListView lines = (ListView) row(list(details.findViewById(R.id.actlist_lv)), group).findViewById(R.id.user_list);
		return row(lines, line);
	}

	private Activity group(String oid, int group, Class<? extends Activity> screen) {
		EnOrderDetailsActivity details = details(oid);
		// The started intent is checked against the expected screen, then reused to build it.
		row(list(details.findViewById(R.id.actlist_lv)), group).findViewById(R.id.into_rl).performClick();
		Intent intent = shadowOf(details).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	private Map<String, Object> order(String oid) {
		// Returns null when no seeded order has that oid.
		for (Map<String, Object> order : server.seed("orders")) {
			if (oid.equals(order.get("oid"))) return order;
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	private Map<String, Object> lineOf(String oid, int group, int line) {
		// Seed values are untyped, so groups and their media lists are cast here; the group and
		// line indices follow the details screen's order.
		Map<String, Object> g = ((List<Map<String, Object>>) order(oid).get("groups")).get(group);
		return ((List<Map<String, Object>>) g.get("media")).get(line);
	}
}
