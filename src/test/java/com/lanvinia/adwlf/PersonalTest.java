/*
 * Drives the sign-in, withdraw and binding screens under Robolectric against the test server, then
 * checks both the screens and the server's "personal" record. Each test signs in, except the guest
 * part of refusesBadWithdrawals, and waits with waitFor for anything a screen loads
 * asynchronously. Robolectric does not run the intents a screen starts, so a test reads them from
 * the shadow and builds the next activity itself when it needs it. The record keeps money in
 * hundredths, while the screens show it with two decimals.
 */
package com.lanvinia.adwlf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.lanvinia.adwlf.ui.activity.BaseWebActivity;
import com.lanvinia.adwlf.ui.activity.personal.BindingAlipayActivity;
import com.lanvinia.adwlf.ui.activity.personal.ExplainActivity;
import com.lanvinia.adwlf.ui.activity.personal.SignActivity;
import com.lanvinia.adwlf.ui.activity.personal.WithdrawActivity;
import com.lanvinia.adwlf.ui.activity.personal.WithdrawRecordMoney;
import com.seesmile.demos.ecalendar.ECalendarView;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class PersonalTest extends AppTestCase {

	/**
	 * The first seeded "personal" map. Tests change it before opening a screen and read it
	 * afterwards, so the screens both read and write this state.
	 */
	private Map<String, Object> record() {
		return server.seed("personal").get(0);
	}

	/** Opens the withdraw screen and waits until its start has loaded and shown the balance. */
	private static ActivityController<WithdrawActivity> openWithdraw() {
		ActivityController<WithdrawActivity> controller = Robolectric.buildActivity(WithdrawActivity.class).setup();
		// An empty balance text means the load has not finished, so callers may assert on the
		// balance as soon as this returns.
		waitFor(() -> !text(controller.get(), R.id.withdraw_balance).isEmpty());
		return controller;
	}

	@Test
	@SuppressWarnings("unchecked")
	public void signsInOnceADay() {
		signIn();
		// Only a sign-in on this day of the month a year ago, which is not today's.
		Calendar yearAgo = Calendar.getInstance();
		yearAgo.add(Calendar.YEAR, -1);
		// The list holds Unix seconds, hence the division by 1000 below. Clearing it drops any
		// seeded sign-ins.
		List<Object> signins = (List<Object>) record().get("signins");
		signins.clear();
		signins.add(yearAgo.getTimeInMillis() / 1000);
		SignActivity sign = Robolectric.buildActivity(SignActivity.class).setup().get();
		// The score of 120 comes from the record. Waiting for it ensures the load has finished
		// before the button label is checked.
		waitFor(() -> text(sign, R.id.sign_tv_score).equals("120"));
		assertEquals("签到", text(sign, R.id.sign_tv_sign));
		click(sign, R.id.sign_tv_sign);
		waitForToast("签到成功");
		// A sign-in adds 5 points, taking 120 to 125.
		assertEquals("125", text(sign, R.id.sign_tv_score));
		assertEquals("已签", text(sign, R.id.sign_tv_sign));

		// A fresh screen reloads from the server, so its signed state comes from the record, not
		// from the first screen.
		SignActivity again = Robolectric.buildActivity(SignActivity.class).setup().get();
		waitFor(() -> text(again, R.id.sign_tv_sign).equals("已签"));
		assertTrue(((ECalendarView) again.findViewById(R.id.sign_calendar)).isSign());
		// The repeat tap only shows a toast, and the score in the record stays at 125.
		click(again, R.id.sign_tv_sign);
		assertEquals("您今天已经签到了！", ShadowToast.getTextOfLatestToast());
		assertEquals(125L, record().get("score"));
		click(again, R.id.sign_help_iv);
		// The help icon opens the shared web screen and passes the page url and title as extras.
		Intent help = shadowOf(again).getNextStartedActivity();
		assertEquals(BaseWebActivity.class.getName(), help.getComponent().getClassName());
		assertEquals(server.origin() + "/page/signhelp", help.getStringExtra("url"));
		assertEquals("签到说明", help.getStringExtra("title"));
	}

	@Test
	public void withdrawsFromTheBalance() {
		signIn();
		WithdrawActivity withdraw = openWithdraw().get();
		assertEquals("123.45", text(withdraw, R.id.withdraw_balance));
		// Selects the boption_weixin_img method. Without a method the confirm tap is refused, as
		// refusesBadWithdrawals shows.
		click(withdraw, R.id.boption_weixin_img);
		type(withdraw, R.id.input_number, "50");
		click(withdraw, R.id.withdraw_affirm);
		waitFor(() -> text(withdraw, R.id.withdraw_balance).equals("73.45"));
		// 123.45 minus 50 leaves 73.45, which is stored as 7345.
		assertEquals(7345L, record().get("balance"));
		// The app-wide money bean must end up with the same 7345.
		waitFor(() -> AppContext.getInstance().getMoneyBean().balance == 7345);

		click(withdraw, R.id.withdraw_open_web);
		assertEquals(ExplainActivity.class.getName(), shadowOf(withdraw).getNextStartedActivity().getComponent().getClassName());
		click(withdraw, R.id.withdraw_look_record);
		assertEquals(WithdrawRecordMoney.class.getName(), shadowOf(withdraw).getNextStartedActivity().getComponent().getClassName());
		// Built on its own, because the started intent only names the record screen.
		WithdrawRecordMoney records = Robolectric.buildActivity(WithdrawRecordMoney.class).setup().get();
		assertEquals("提现记录", text(records, R.id.title_name));
	}

	@Test
	public void bindsAlipayAndShowsItBound() {
		signIn();
		ActivityController<WithdrawActivity> controller = openWithdraw();
		WithdrawActivity withdraw = controller.get();
		// While no account is bound, the change button stays hidden.
		assertEquals(View.GONE, withdraw.findViewById(R.id.changeBinded_alipayAccount).getVisibility());
		click(withdraw, R.id.bind_alipay);
		Intent bind = shadowOf(withdraw).getNextStartedActivity();
		// Built from the started intent, so the binding screen gets whatever extras the withdraw
		// screen put in it.
		BindingAlipayActivity binding = Robolectric.buildActivity(BindingAlipayActivity.class, bind).setup().get();
		click(binding, R.id.alipayBinding_affirm);
		// An empty name and account are refused before any request is sent.
		assertEquals("请输入姓名和支付宝账号", ShadowToast.getTextOfLatestToast());
		type(binding, R.id.alipay_name, "张三");
		type(binding, R.id.alipay_account, "zhangsan@example.com");
		click(binding, R.id.alipayBinding_affirm);
		// The binding screen finishes once the save succeeds, and the account then sits in the
		// record's channel_id.
		waitFor(binding::isFinishing);
		assertEquals("zhangsan@example.com", record().get("channel_id"));

		// Takes the withdraw screen through stop and restart and back to the foreground. The next
		// two asserts expect it to show the bound account and the change button afterwards.
		controller.pause().stop().restart().start().resume();
		assertEquals("zhangsan@example.com", text(withdraw, R.id.bind_alipay));
		assertEquals(View.VISIBLE, withdraw.findViewById(R.id.changeBinded_alipayAccount).getVisibility());
	}

	@Test
	public void refusesBadWithdrawals() {
		// A guest's screen loads no money.
		WithdrawActivity guest = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
		// With no method chosen, the method check fails first. Once a method is chosen, the
		// refusal moves on to the empty balance.
		click(guest, R.id.withdraw_affirm);
		assertEquals("请选择提现方式", ShadowToast.getTextOfLatestToast());
		click(guest, R.id.boption_weixin_img);
		click(guest, R.id.withdraw_affirm);
		assertEquals("可提现余额不足，无法提现", ShadowToast.getTextOfLatestToast());

		signIn();
		WithdrawActivity withdraw = openWithdraw().get();
		// The alipay method needs a bound account, and this record has none.
		click(withdraw, R.id.boption_alipay_img);
		click(withdraw, R.id.withdraw_affirm);
		assertEquals("请绑定支付宝账户", ShadowToast.getTextOfLatestToast());
		click(withdraw, R.id.boption_weixin_img);
		// Each pair is an amount and the toast it must raise. The amount is passed as the
		// assertion message, so a failure names it.
		String[][] cases = {{"", "请输入有效金额"}, {"10", "小于20元不能提现"}, {"300", "大于200元不能提现"}, {"150", "请输入有效金额"}};
		for (String[] c : cases) {
			type(withdraw, R.id.input_number, c[0]);
			click(withdraw, R.id.withdraw_affirm);
			assertEquals(c[0], c[1], ShadowToast.getTextOfLatestToast());
		}
		// The seeded 12345 (123.45) is untouched by every refusal, and the screen stays open.
		assertEquals(12345L, record().get("balance"));
		assertFalse(withdraw.isFinishing());
	}
}
