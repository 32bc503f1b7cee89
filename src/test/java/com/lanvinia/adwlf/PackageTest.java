/*
 * Tests the package screens under Robolectric against the test server's seed lists. It covers the
 * one-yuan and overflow lists with their remaining and sold-out rows, the overflow tabs per type,
 * and the details screen. That screen's media list, effect web view and state after going to the
 * background are all checked. Further tests cover buying p4 by balance or through the external
 * payment entry, refusal when p4 sells out meanwhile, and using owned packages through the
 * requirement form or customer service. Each test signs in first; helpers open list, details and
 * payment screens from intent extras.
 */
package com.lanvinia.adwlf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvinia.adwlf.ui.activity.eactivity.EnCombo;
import com.lanvinia.adwlf.ui.activity.eactivity.EnComboDetails;
import com.lanvinia.adwlf.ui.activity.eactivity.EnComboPayment;
import com.lanvinia.adwlf.ui.activity.eactivity.EnMyCombo;
import com.lanvinia.adwlf.ui.activity.eactivity.EnOrderManagementActivity;
import com.lanvinia.adwlf.ui.activity.eactivity.EnOverBalanceCombo;
import com.lanvinia.adwlf.ui.activity.eactivity.EnRequireComboActivity;
import com.lanvinia.adwlf.ui.activity.eactivity.EnShopSuccessActivity;
import com.lanvinia.adwlf.ui.fragment.enterprise.ComboDetails;
import com.lanvinia.adwlf.ui.fragment.enterprise.EnComboDetailsWebView;
import com.lanvinia.adwlf.wxapi.WXPayEntryActivity;
import com.meiqia.meiqiasdk.util.MQClientInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

public class PackageTest extends AppTestCase {

	@Before
	public void signInFirst() {
		signIn();
	}

	@Test
	public void theListsShowWhatIsLeftAndBuyOnlyThat() {
		EnCombo oneYuan = combos(EnCombo.ONEDOLLARNUM);
		ListView lv = list(oneYuan.findViewById(R.id.actlist_lv));
		waitFor(() -> count(lv) == 1);
		// The one-yuan list shows its single package with seven left.
		assertEquals("剩余7份", text(row(lv, 0), R.id.content_num));
		EnCombo overflow = combos(EnCombo.OVERFLOWNUM);
		ListView all = list(overflow.findViewById(R.id.actlist_lv));
		waitFor(() -> count(all) == 4);
		// Row 1 is sold out, so its button starts nothing; row 2's button starts payment with p4
		// in the "cid" JSON.
		View soldOut = row(all, 1);
		assertEquals("已抢完", text(soldOut, R.id.combo_handle));
		soldOut.findViewById(R.id.combo_handle).performClick();
		assertNull(shadowOf(overflow).getNextStartedActivity());
		row(all, 2).findViewById(R.id.combo_handle).performClick();
		assertTrue(next(overflow).getStringExtra("cid").contains("\"cid\":\"p4\""));
		// Position 2 reaches row 1, one past its row index, as the comboid p2 confirms; the
		// details intent marks it SELL_OUT.
		all.performItemClick(row(all, 1), 2, 0);
		Intent details = next(overflow);
		assertEquals("p2", details.getStringExtra("comboid"));
		assertEquals(EnComboDetails.SELL_OUT, details.getIntExtra("susell", 0));
	}

	@Test
	public void theOverflowPackagesTakeOneTabPerType() {
		EnOverBalanceCombo tabs = Robolectric.buildActivity(EnOverBalanceCombo.class).setup().get();
		// The wait ends when the 服务套餐 type has its list; idling then lets the first tab's fragment
		// build its view.
		waitFor(() -> tabs.getcomboBeanList("服务套餐") != null);
		shadowOf(Looper.getMainLooper()).idle();
		ListView lv = list(tabs.getSupportFragmentManager().getFragments().get(0).getView());
		assertEquals(3, count(lv));
		row(lv, 0).findViewById(R.id.combo_handle).performClick();
		assertEquals(EnComboPayment.class.getName(), next(tabs).getComponent().getClassName());
	}

	@Test
	public void detailsShowThePackageItsMediaAndEffect() {
		EnComboDetails details = details(EnComboDetails.BUYNUM, "p2");
		waitFor(() -> "新闻媒体组合套餐".equals(text(details, R.id.combo_title)));
		// p2 is sold out, so the buy button reads 已抢完 and is disabled.
		assertEquals("已抢完", text(details, R.id.snapped_up_immediately));
		assertFalse(details.findViewById(R.id.snapped_up_immediately).isEnabled());
		shadowOf(Looper.getMainLooper()).idle();
		// Idling lets the media fragment attach into fragment_fl before its list is read.
		ComboDetails media = (ComboDetails) details.getSupportFragmentManager().findFragmentById(R.id.fragment_fl);
		ListView lv = list(media.getView());
		assertEquals("原价¥900", text(row(lv, 0), R.id.price));
		// radiobutton_best swaps fragment_fl to the web view fragment.
		click(details, R.id.radiobutton_best);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(details.getSupportFragmentManager().findFragmentById(R.id.fragment_fl) instanceof EnComboDetailsWebView);
		ActivityController<EnComboDetails> left = Robolectric.buildActivity(EnComboDetails.class, details.getIntent());
		synchronized (server) { // the reply waits until the screen has gone to the background
			left.setup().pause().saveInstanceState(new Bundle()).stop();
		}
		// Once the lock is released, the reply lands while the screen is stopped with saved state,
		// and the title still fills in.
		waitFor(() -> "新闻媒体组合套餐".equals(text(left.get(), R.id.combo_title)));
		// Back in the foreground, fragment_fl holds the media list, not the web view chosen on the
		// other screen.
		left.start().resume();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(left.get().getSupportFragmentManager().findFragmentById(R.id.fragment_fl) instanceof ComboDetails);
		// In USENUM mode for owned package u1, the handle shows one left and the main button opens
		// the requirement form.
		EnComboDetails mine = details(EnComboDetails.USENUM, "u1");
		waitFor(() -> "还剩余1份".equals(text(mine, R.id.combo_handle)));
		click(mine, R.id.snapped_up_immediately);
		assertEquals(EnRequireComboActivity.class.getName(), next(mine).getComponent().getClassName());
	}

	@Test
	public void theBalancePaysForAPackageWhichTheUserThenOwns() {
		EnComboPayment payment = payment();
		click(payment, R.id.go_payment);
		// With no pay method chosen, paying is refused.
		assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
		eachPayMethodTappedTwiceIsUnchosen(payment);
		click(payment, R.id.image_balance);
		click(payment, R.id.go_payment);
		assertEquals(EnOrderManagementActivity.class.getName(), next(payment).getComponent().getClassName());
		// The balance drops by p4's 800 to "4200", p4's sale_count reads 3, and the newest owned
		// package carries its title.
		assertEquals("4200", server.seed("users").get(0).get("balance"));
		assertEquals(3, server.seed("packages").get(2).get("sale_count"));
		List<Map<String, Object>> mine = server.seed("userPackages");
		assertEquals("新浪新闻套餐", mine.get(mine.size() - 1).get("package_title"));
	}

	@Test
	public void aPackageSoldOutMeanwhileIsRefusedAndTheScreenFreed() {
		EnComboPayment payment = payment();
		Map<String, Object> p4 = server.seed("packages").get(2);
		// Setting p4's sale_count to its total_count after the screen opened makes the server
		// refuse the payment; the loading dialog must close too.
		p4.put("sale_count", p4.get("total_count"));
		click(payment, R.id.image_balance);
		click(payment, R.id.go_payment);
		waitForToast("套餐已抢完");
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void alipayGoesToPingppWhichLeavesThePackageUnpaid() {
		EnComboPayment payment = payment();
		click(payment, R.id.image_alipy);
		click(payment, R.id.go_payment);
		Intent charge = next(payment);
		assertEquals(WXPayEntryActivity.class.getName(), charge.getComponent().getClassName());
		Activity ping = Robolectric.buildActivity(WXPayEntryActivity.class, charge).setup().get();
		// RESULT_OK is passed, but the payment entry's result intent still yields a failure toast;
		// no package is added and the first package order stays "19".
		shadowOf(payment).receiveResult(charge, Activity.RESULT_OK, shadowOf(ping).getResultIntent());
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		assertEquals(2, server.seed("userPackages").size());
		assertEquals("19", server.seed("packageOrders").get(0).get("order_status"));
	}

	@Test
	public void myPackagesAreUsedThroughTheFormOrCustomerService() {
		EnMyCombo my = Robolectric.buildActivity(EnMyCombo.class).setup().get();
		ListView lv = list(my.findViewById(R.id.actlist_lv));
		// There are two owned packages: row 0 is used through the form, row 1 through customer
		// service.
		waitFor(() -> count(lv) == 2);
		View service = row(lv, 1);
		assertEquals("联系客服", text(service, R.id.combo_handle));
		service.findViewById(R.id.combo_handle).performClick();
		Intent chat = next(my);
		assertEquals(MQClientInfoActivity.class.getName(), chat.getComponent().getClassName());
		Activity shown = Robolectric.buildActivity(MQClientInfoActivity.class, chat).setup().get();
		assertTrue(((TextView) ((ViewGroup) shown.findViewById(android.R.id.content)).getChildAt(0)).getText().toString().contains("comment: 1"));
		// As in the lists, item position 2 reaches row 1; the details intent carries KEFU under
		// "combobean".
		lv.performItemClick(service, 2, 0);
		assertEquals(EnComboDetails.KEFU, next(my).getIntExtra("combobean", 0));
		row(lv, 0).findViewById(R.id.combo_handle).performClick();
		EnRequireComboActivity form = Robolectric.buildActivity(EnRequireComboActivity.class, next(my)).setup().get();
		fill(form);
		RequireTest.pickDay(form, R.id.tv_time_start, 3);
		RequireTest.pickDay(form, R.id.tv_time_end, 5);
		// Adding to the cart opens the success screen; the new cart line points at u1 with price
		// 0, and u1's count drops to 0.
		click(form, R.id.tv_put_shopcar);
		assertEquals(EnShopSuccessActivity.class.getName(), next(form).getComponent().getClassName());
		Map<String, Object> line = server.seed("cart").get(server.seed("cart").size() - 1);
		assertEquals("u1", line.get("pid"));
		assertEquals(0, line.get("price"));
		assertEquals(0, server.seed("userPackages").get(0).get("count"));
		// A second form built from the same intent, with u1 now used up, is refused with 套餐已用完.
		EnRequireComboActivity again = Robolectric.buildActivity(EnRequireComboActivity.class, form.getIntent()).setup().get();
		fill(again);
		click(again, R.id.tv_put_shopcar);
		waitForToast("套餐已用完");
	}

	/**
	 * Fills the three text fields; the dates are left to the caller.
	 */
	private void fill(EnRequireComboActivity form) {
		type(form, R.id.et_title, "新品软文");
		type(form, R.id.et_keyword, "新品");
		type(form, R.id.et_content2, "示例科技新品上市");
	}

	private static EnCombo combos(int type) {
		return Robolectric.buildActivity(EnCombo.class, new Intent().putExtra(EnCombo.SETMEALSTR, type)).setup().get();
	}

	private static EnComboDetails details(int mode, String id) {
		// The surplus flag is always SURPLUS here, so only the mode and package id vary between
		// calls.
		Intent intent = new Intent().putExtra(EnComboDetails.COMBO, mode).putExtra(EnComboDetails.COMBOID, id)
				.putExtra(EnComboDetails.SURPLUS_SELL_OUT_KEY, EnComboDetails.SURPLUS);
		return Robolectric.buildActivity(EnComboDetails.class, intent).setup().get();
	}

	/** The payment screen for p4 (800), opened from its row in the overflow list. */
	private static EnComboPayment payment() {
		EnCombo overflow = combos(EnCombo.OVERFLOWNUM);
		ListView lv = list(overflow.findViewById(R.id.actlist_lv));
		// The overflow list fills asynchronously, so all four rows are awaited before row 2 is
		// tapped.
		waitFor(() -> count(lv) == 4);
		row(lv, 2).findViewById(R.id.combo_handle).performClick();
		return Robolectric.buildActivity(EnComboPayment.class, next(overflow)).setup().get();
	}
}
