package com.lanvinia.adwlf;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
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

	public static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	public static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** Clicks the button and expects the toast it refuses with. */
	public static void refused(Activity activity, int button, String message) {
		click(activity, button);
		assertEquals(message, ShadowToast.getTextOfLatestToast());
	}

	/** Each pay method tapped twice is unchosen again: the pay button then asks for a method. */
	public static void eachPayMethodTappedTwiceIsUnchosen(Activity payment) {
		for (int method : new int[]{R.id.image_alipy, R.id.image_weixin, R.id.image_balance}) {
			click(payment, method);
			click(payment, method);
			ShadowToast.reset();
			refused(payment, R.id.go_payment, "请选择支付方式");
		}
	}

	/** The screen the activity starts next, once it has started one. */
	public static Intent next(Activity activity) {
		waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		return shadowOf(activity).getNextStartedActivity();
	}

	/** The screen the activity started last, of that type, built and started. */
	public static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The list of a list view or a pull-to-refresh list. */
	public static ListView list(View view) {
		return view instanceof PullToRefreshListView ? ((PullToRefreshListView) view).getRefreshableView() : (ListView) view;
	}

	/** The list's own adapter, without its header and footer rows. */
	public static ListAdapter adapter(ListView lv) {
		ListAdapter adapter = lv.getAdapter();
		return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
	}

	public static int count(ListView lv) {
		return adapter(lv) == null ? -1 : adapter(lv).getCount();
	}

	public static View row(ListView lv, int position) {
		return adapter(lv).getView(position, null, lv);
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
