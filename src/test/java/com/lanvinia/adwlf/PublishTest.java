/*
 * Robolectric tests for the link-entry, page-editor, preview and promotion-details screens. They
 * check what each screen shows, the URLs broadcast under "com.eshare.publish", and the records
 * left on the test server. publishedUrls collects broadcast URLs, style and editText drive the
 * text editor and hand its result back to PublishActivity, details opens a promotion and waits for
 * its fields to load, and chart reads the plotted values back out of the chart view.
 */
package com.lanvinia.adwlf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.lanvinia.adwlf.base.PublishItem;
import com.lanvinia.adwlf.ui.activity.PublishActivity;
import com.lanvinia.adwlf.ui.activity.WebviewActivity;
import com.lanvinia.adwlf.ui.activity.enterprise.AddTextActivity;
import com.lanvinia.adwlf.ui.activity.enterprise.Creation_GUrl;
import com.lanvinia.adwlf.ui.activity.enterprise.Generalization_Details;
import com.lanvinia.adwlf.ui.activity.enterprise.GoWeiXi;
import com.lanvinia.adwlf.ui.activity.enterprise.PreviewActivity;
import com.lanvinia.adwlf.ui.activity.personal.ListResourceActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.achartengine.GraphicalView;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PublishTest extends AppTestCase {

	/** The urls broadcast as "com.eshare.publish" from now on. */
	static List<String> publishedUrls() {
		// The receiver fills this list later, as broadcasts reach the main looper, so callers must
		// idle or wait before asserting on it. A broadcast without a "url" extra adds null,
		// because getStringExtra returns null for a missing key.
		List<String> urls = new ArrayList<>();
		RuntimeEnvironment.getApplication().registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				urls.add(intent.getStringExtra("url"));
			}
		}, new IntentFilter("com.eshare.publish"));
		return urls;
	}

	@Test
	public void checksPreviewsAndConfirmsALink() {
		// The "oldurl" extra pre-fills the address field, which the first assertion checks.
		Creation_GUrl link = Robolectric.buildActivity(Creation_GUrl.class,
				new Intent().putExtra("oldurl", "http://example.com/old")).setup().get();
		assertEquals("http://example.com/old", text(link, R.id.url_text));
		// An address without a scheme is refused with a toast, while a full http address opens
		// WebviewActivity with that address in its "url" extra.
		type(link, R.id.url_text, "example.com");
		click(link, R.id.button_preview);
		assertEquals("无法加载的链接！", ShadowToast.getTextOfLatestToast());
		type(link, R.id.url_text, "http://example.com/a");
		click(link, R.id.button_preview);
		Intent web = shadowOf(link).getNextStartedActivity();
		assertEquals(WebviewActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("http://example.com/a", web.getStringExtra("url"));
		click(link, R.id.diy_url);
		next(link, PublishActivity.class);
		click(link, R.id.copy_url);
		assertEquals("复制微信文章链接", text(next(link, GoWeiXi.class), R.id.title_name));
		// The collector must be registered before url_ok is tapped, so that the broadcast sent on
		// confirming is caught. Idling the main looper then delivers it before the list is read.
		List<String> urls = publishedUrls();
		click(link, R.id.url_ok);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList("http://example.com/a"), urls);
		assertTrue(link.isFinishing());
	}

	/** Taps the style option at the position; a dialog it opens gets its item tapped. */
	static void style(AddTextActivity add, int position, int dialogItem) {
		// The null view and an id equal to the position match what the grid passes for a plain
		// tap. A negative dialogItem means that option opens no dialog, as with the toggles at
		// positions 1 and 4 below.
		add.gv_type.performItemClick(null, position, position);
		if (dialogItem >= 0) {
			// Idling lets the option's dialog show before getLatestDialog is read; otherwise an
			// older dialog or null could be returned.
			shadowOf(Looper.getMainLooper()).idle();
			((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, dialogItem, dialogItem);
		}
	}

	/** Opens AddTextActivity from the editor, lets edit run, and hands its result back. */
	static PublishItem editText(PublishActivity publish, java.util.function.Consumer<AddTextActivity> edit) {
		// This takes PublishActivity's next started intent, so it must run right after the tap
		// that opens the editor. The same intent is passed back to receiveResult so the result
		// reaches the request that started it.
		Intent intent = shadowOf(publish).getNextStartedActivity();
		AddTextActivity add = Robolectric.buildActivity(AddTextActivity.class, intent).setup().get();
		edit.accept(add);
		click(add, R.id.activity_addtext_btn_ok);
		Intent result = shadowOf(add).getResultIntent();
		shadowOf(publish).receiveResult(intent, Activity.RESULT_OK, result);
		return (PublishItem) result.getSerializableExtra("text");
	}

	@Test
	public void makesAPagePreviewsAndPublishesIt() throws Exception {
		signIn();
		PublishActivity publish = Robolectric.buildActivity(PublishActivity.class).setup().get();
		click(publish, R.id.publish_add_text);
		// The assertions below pin what each choice yields: option 0 with item 3 gives size 18,
		// option 1 gives bold, option 2 with item 1 gives red, and option 4 centres the text.
		PublishItem item = editText(publish, add -> {
			type(add, R.id.activity_addtext_et_text, "新品上市");
			style(add, 0, 3);
			style(add, 1, -1);
			style(add, 2, 1);
			style(add, 4, -1);
		});
		assertEquals(18f, item.getTextSize(), 0);
		assertEquals(Typeface.BOLD, item.getTextType());
		assertEquals(Color.RED, item.getTextColor());
		assertEquals(Gravity.CENTER_HORIZONTAL, item.getTextAlign());
		LinearLayout content = (LinearLayout) publish.findViewById(R.id.publish_content);
		// Tapping the first added block reopens the editor for it, and tapping option 1 again
		// turns bold back to NORMAL, so that option is a toggle.
		content.getChildAt(0).performClick();
		assertEquals(Typeface.NORMAL, editText(publish, add -> style(add, 1, -1)).getTextType());

		click(publish, R.id.publish_add_img);
		// The picker returns one path, which adds a second block beside the text block, hence the
		// count of 2.
		Intent pick = shadowOf(publish).getNextStartedActivity();
		assertEquals(MultiImageSelectorActivity.class.getName(), pick.getComponent().getClassName());
		File picture = new File(EnpriseInfoTest.picture().getPath());
		shadowOf(publish).receiveResult(pick, Activity.RESULT_OK, new Intent()
				.putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT, new ArrayList<>(Arrays.asList(picture.getPath()))));
		assertEquals(2, content.getChildCount());
		click(publish, R.id.publish_preview);
		PreviewActivity preview = next(publish, PreviewActivity.class);
		// The preview receives a file path, and the page written to that file must contain the
		// typed text.
		assertTrue(new String(java.nio.file.Files.readAllBytes(new File(preview.getIntent().getStringExtra("path")).toPath()),
				StandardCharsets.UTF_8).contains("新品上市"));

		List<String> urls = publishedUrls();
		click(preview, R.id.activity_preview_btn_send);
		// Sending finishes asynchronously, so the test waits until the preview has started its
		// next screen. The URL broadcast and the "oldurl" handed to Creation_GUrl must be the same
		// single value.
		waitFor(() -> shadowOf(preview).peekNextStartedActivity() != null);
		String url = next(preview, Creation_GUrl.class).getIntent().getStringExtra("oldurl");
		assertEquals(Arrays.asList(url), urls);
		assertTrue(url.startsWith(server.origin() + "/page/"));
		String page = new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
		assertTrue(page.contains("新品上市"));
		// The served page must reference the uploaded image through an address in this pattern
		// rather than the local file path.
		assertTrue(page.matches("(?s).*src=\"http://images.app-backend.example/\\d+User1Project\".*"));
	}

	static Generalization_Details details(String pid) {
		// Both "pid" and "st" are passed. Loading is asynchronous, so non-empty industry and type
		// fields are taken as the sign that the screen has filled in.
		Generalization_Details details = Robolectric.buildActivity(Generalization_Details.class,
				new Intent().putExtra("pid", pid).putExtra("st", "状态")).setup().get();
		waitFor(() -> !text(details, R.id.cgd_industry).isEmpty() && !text(details, R.id.cgd_etype).isEmpty());
		return details;
	}

	/** The points the details screen drew in its chart. */
	static double[] chart(Activity details) throws Exception {
		// The chart is expected as the first child of the tubiao layout. GraphicalView keeps its
		// data in a private "dataset" field, which is why reflection is used. Only the first
		// series is read, and its y values are returned in plotting order.
		GraphicalView chart = (GraphicalView) ((LinearLayout) details.findViewById(R.id.tubiao)).getChildAt(0);
		Field dataset = GraphicalView.class.getDeclaredField("dataset");
		dataset.setAccessible(true);
		XYSeries series = ((XYMultipleSeriesDataset) dataset.get(chart)).series.get(0);
		double[] ys = new double[series.getItemCount()];
		for (int i = 0; i < ys.length; i++) ys[i] = series.getY(i);
		return ys;
	}

	@Test
	public void showsAPromotionWithItsChartAndResubmitsAnEdit() throws Exception {
		signIn();
		Generalization_Details details = details("1");
		assertEquals("42", text(details, R.id.tv_dianji_num));
		assertEquals("620", text(details, R.id.tv_baoguang_num));
		assertEquals("餐饮", text(details, R.id.cgd_etype));
		assertEquals("运动", text(details, R.id.cgd_industry));
		assertEquals("15-20", ((Spinner) details.findViewById(R.id.g_d_age)).getSelectedItem());
		assertEquals("1", text(details, R.id.g_d_perosn_text_yet));
		assertTrue(Arrays.equals(new double[]{5, 10, 27}, chart(details)));
		// g_d_push makes the screen draw a different series, so the chart changes from three
		// points to two.
		click(details, R.id.g_d_push);
		assertTrue(Arrays.equals(new double[]{60, 80}, chart(details)));

		type(details, R.id.g_d_title, "春季新品推广二期");
		click(details, R.id.g_d_submit);
		waitForToast("提交成功");
		// Submitting marks project 1 "forcheck" and stores the edited title. The age code "7" is
		// what the "15-20" choice saves, and industry and type go back as one-element id lists.
		Map<String, Object> project = server.seed("projects").get(0);
		assertEquals("forcheck", project.get("state"));
		assertEquals("春季新品推广二期", project.get("projectname"));
		assertEquals(server.origin() + "/files/project1.png", project.get("imageurl"));
		assertEquals("7", project.get("age"));
		assertEquals(Arrays.asList("2"), project.get("iid"));
		assertEquals(Arrays.asList("1"), project.get("did"));

		click(details, R.id.g_d_perosn);
		// The resource list is opened for the same project id.
		assertEquals("1", next(details, ListResourceActivity.class).getIntent().getStringExtra("pid"));
	}

	@Test
	public void keepsAnAgeOfTheOlderListAndSaysWhenAPictureCannotBeSent() {
		signIn();
		// A seeded age code of "4" shows as "20-25", and submitting unchanged writes "4" back as
		// it was.
		server.seed("projects").get(0).put("age", "4");
		Generalization_Details details = details("1");
		assertEquals("20-25", ((Spinner) details.findViewById(R.id.g_d_age)).getSelectedItem());
		click(details, R.id.g_d_submit);
		waitForToast("提交成功");
		assertEquals("4", server.seed("projects").get(0).get("age"));

		click(details, R.id.g_d_upimage);
		// Choosing the album and returning a URI for a cache file that does not exist makes the
		// upload fail: a toast appears and the picture dialog closes.
		ShadowDialog.getLatestDialog().findViewById(R.id.go_album).performClick();
		shadowOf(details).receiveResult(shadowOf(details).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(new File(details.getCacheDir(), "gone.jpg"))));
		assertEquals("上传图片失败", ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
