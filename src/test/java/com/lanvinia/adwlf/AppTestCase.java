package com.lanvinia.adwlf;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;

import com.lanvinia.adwlf.ui.activity.eactivity.EnLoginActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.AppServer;

/**
 * Runs each test against a fresh stand-in server on 127.0.0.1, the server setting pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

	protected AppServer server;

	@Before
	public void startServer() throws Exception {
		// ButterKnife re-enables its click listeners from the main looper, which each test resets.
		Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
		enabled.setAccessible(true);
		enabled.set(null, true);
		server = AppServer.start(0);
		System.setProperty(AppContext.SERVER_SETTING, server.origin());
	}

	@After
	public void stopServer() {
		server.stop();
	}

	public static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/** Clicks once the main looper is idle (ButterKnife's click listeners take one click per frame). */
	public static void click(Activity activity, int id) {
		shadowOf(Looper.getMainLooper()).idle();
		activity.findViewById(id).performClick();
	}

	public static void waitForToast(String text) {
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Logs in through the login screen, which answers CODE_SUCCESS and closes. */
	public static EnLoginActivity logIn(String phone, String password) {
		EnLoginActivity login = Robolectric.buildActivity(EnLoginActivity.class).setup().get();
		type(login, R.id.et_account, phone);
		type(login, R.id.et_password, password);
		click(login, R.id.tv_login);
		return login;
	}

	/** Signs the seed enterprise user in (certified, status 230). */
	public static void signIn() {
		EnLoginActivity login = logIn("13800000000", "123456");
		waitFor(login::isFinishing);
	}

	/**
	 * Runs the main looper, its clock moving on with real time, until the condition holds: replies
	 * arrive from other threads.
	 */
	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}
}
