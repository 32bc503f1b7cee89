/*
 * Drives the sign-up, login and password-reset screens under Robolectric against the server each
 * test starts, checking toasts, whether a screen closes, its result code and the signed-in state.
 * The SMS codes are read back from the server's accounts, and waitFor runs the main looper until
 * the asynchronous replies arrive.
 */
package com.lanvinia.adwlf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.lanvinia.adwlf.ui.activity.WebviewActivity;
import com.lanvinia.adwlf.ui.activity.eactivity.EnForgetActivity;
import com.lanvinia.adwlf.ui.activity.eactivity.EnLoginActivity;
import com.lanvinia.adwlf.ui.activity.eactivity.EnRegisterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class AccountTest extends AppTestCase {

	@Test
	public void registersWithTheSmsCode() {
		EnRegisterActivity register = Robolectric.buildActivity(EnRegisterActivity.class).setup().get();
		click(register, R.id.register_e);
		// An empty form is refused at once, with no request, so the toast is checked without
		// waiting.
		assertEquals("请填写手机号获取验证码进行注册", ShadowToast.getTextOfLatestToast());
		type(register, R.id.register_phon, "13900000001");
		click(register, R.id.register_get_code);
		// First the server must have issued a code, then the button must show its countdown text.
		waitFor(() -> server.accounts.codeFor("13900000001") != null);
		waitFor(() -> ((TextView) register.findViewById(R.id.register_get_code)).getText().toString().endsWith("s后重新获取"));
		// A code sure to differ from the issued one: 111111 when 000000 was issued, otherwise
		// 000000.
		type(register, R.id.register_code, "000000".equals(server.accounts.codeFor("13900000001")) ? "111111" : "000000");
		type(register, R.id.e_register_password, "abc123");
		type(register, R.id.e_register_ok_password, "abc124");
		click(register, R.id.register_e);
		// Mismatched passwords are refused at once, before the code goes to the server, since no
		// wait comes before this check.
		assertEquals("请核对密码", ShadowToast.getTextOfLatestToast());
		type(register, R.id.e_register_ok_password, "abc123");
		click(register, R.id.register_e);
		waitForToast("验证码错误");
		assertFalse(register.isFinishing());
		// The issued code now lets registration through, and the new account can then log in.
		type(register, R.id.register_code, server.accounts.codeFor("13900000001"));
		click(register, R.id.register_e);
		waitForToast("注册成功");
		assertTrue(register.isFinishing());
		EnLoginActivity login = logIn("13900000001", "abc123");
		waitFor(login::isFinishing);
		assertEquals(EnLoginActivity.CODE_SUCCESS, shadowOf(login).getResultCode());
	}

	@Test
	public void logsInAndKeepsTheUser() {
		EnLoginActivity wrong = logIn("13800000000", "wrong");
		waitForToast("账号或密码错误");
		assertFalse(wrong.isFinishing());
		assertFalse(AppContext.getInstance().getPersonageOnLine());
		// The seed account's right password signs in, marks the user online and loads its profile
		// with status 230.
		EnLoginActivity login = logIn("13800000000", "123456");
		waitFor(login::isFinishing);
		assertEquals(EnLoginActivity.CODE_SUCCESS, shadowOf(login).getResultCode());
		assertTrue(AppContext.getInstance().getPersonageOnLine());
		assertEquals("230", AppContext.getInstance().getPEUser().getStatus());
	}

	@Test
	public void withoutAServerTheLoginSaysSo() {
		// With the server stopped the login request fails, and the screen reports it with its
		// network-failure toast.
		server.stop();
		logIn("13800000000", "123456");
		waitForToast("网络连接失败，请重试");
	}

	@Test
	public void theLoginLinksOpenTheirScreensAndTerms() {
		EnLoginActivity login = Robolectric.buildActivity(EnLoginActivity.class).setup().get();
		click(login, R.id.tv_register);
		// The register and forget links start their screens at once; the terms link is waited for,
		// and once it opens the app config has been loaded.
		assertEquals(EnRegisterActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		click(login, R.id.tv_forget);
		assertEquals(EnForgetActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		click(login, R.id.tv_service);
		waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
		Intent web = shadowOf(login).getNextStartedActivity();
		assertEquals(WebviewActivity.class.getName(), web.getComponent().getClassName());
		// Page URLs are the server origin plus a path, so they follow the server setting each test
		// points at its own server.
		assertEquals(server.origin() + "/page/fuwu", web.getStringExtra("url"));
		assertEquals("服务条款", web.getStringExtra("title"));
		assertNotNull(AppContext.getInstance().getAppConfig());
		click(login, R.id.tv_private);
		// With the config already held, the privacy link starts its page without a wait.
		assertEquals(server.origin() + "/page/yinsi", shadowOf(login).getNextStartedActivity().getStringExtra("url"));
	}

	@Test
	public void resetsThePasswordWithTheSmsCode() {
		EnForgetActivity forget = Robolectric.buildActivity(EnForgetActivity.class).setup().get();
		type(forget, R.id.alter_phone, "13700000000");
		click(forget, R.id.alter_get_code);
		// A number with no account gets no code, and the refusal arrives as a toast.
		waitForToast("此手机号码未注册");
		type(forget, R.id.alter_phone, "13800000000");
		click(forget, R.id.alter_get_code);
		waitForToast("获取验证码成功，请注意查收");
		String code = server.accounts.codeFor("13800000000");
		// The same differing-code choice as in the register test, so the first submit must fail.
		type(forget, R.id.alter_code, "000000".equals(code) ? "111111" : "000000");
		type(forget, R.id.alter_new_password, "654321");
		type(forget, R.id.alter_new_password_ok, "654321");
		click(forget, R.id.alter_submit);
		waitForToast("验证码错误");
		type(forget, R.id.alter_code, code);
		click(forget, R.id.alter_submit);
		waitForToast("修改成功");
		assertTrue(forget.isFinishing());
		EnLoginActivity login = logIn("13800000000", "654321");
		waitFor(login::isFinishing);
	}
}
