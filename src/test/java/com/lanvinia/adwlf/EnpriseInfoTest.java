/*
 * Drives the enterprise-info screen under Robolectric. One test checks that a certified
 * enterprise's stored details fill the form and that its licence can't be replaced. The other
 * fills the form for a fresh login and is refused until both a licence and a trade are given. It
 * then uploads a picked image, submits, and checks the saved status and enterprise record on the
 * test server.
 */
package com.lanvinia.adwlf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.lanvinia.adwlf.ui.activity.eactivity.EnpriseInfoActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class EnpriseInfoTest extends AppTestCase {

	/** A picture file, as the album hands one back. */
	static Uri picture() throws Exception {
		// Writes a real 40×30 JPEG to the app cache, so the screen decodes an actual image from a
		// file Uri; each call overwrites the same file.
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
		try (FileOutputStream out = new FileOutputStream(file)) {
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		return Uri.fromFile(file);
	}

	@Test
	public void loadsTheCertifiedEnterprisesDetails() {
		signIn();
		EnpriseInfoActivity info = Robolectric.buildActivity(EnpriseInfoActivity.class).setup().get();
		// The details load asynchronously, so the name field is awaited before any other field is
		// read.
		waitFor(() -> ((EditText) info.findViewById(R.id.e_name)).getText().toString().equals("示例科技有限公司"));
		assertEquals("张经理", ((EditText) info.findViewById(R.id.e_linkman)).getText().toString());
		assertEquals("餐饮", text(info, R.id.e_trade));
		click(info, R.id.camera);
		assertEquals("已认证通过的营业执照无法修改", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void submitsTheDetailsWithAnUploadedLicence() throws Exception {
		waitFor(logIn("13800000001", "123456")::isFinishing);
		EnpriseInfoActivity info = Robolectric.buildActivity(EnpriseInfoActivity.class).setup().get();
		waitFor(() -> ((EditText) info.findViewById(R.id.e_linkman_phone)).getText().toString().equals("13800000001"));
		type(info, R.id.e_name, "新企业有限公司");
		type(info, R.id.e_address, "上海市浦东新区1号");
		type(info, R.id.e_linkman, "李四");
		type(info, R.id.e_permit_num, "91310000000000001Y");
		click(info, R.id.submit_e_info);
		assertEquals("请填写完基本信息并上传营业执照", ShadowToast.getTextOfLatestToast());
		click(info, R.id.camera);
		assertEquals(View.VISIBLE, info.findViewById(R.id.get_photo).getVisibility());
		click(info, R.id.go_album);
		Intent pick = shadowOf(info).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// Feeds the album pick back as an OK result carrying the cached JPEG's Uri.
		shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture()));
		waitForToast("保存图片成功");
		// With a licence but no trade chosen yet, the submit is still refused.
		refused(info, R.id.submit_e_info, "请填写完基本信息并上传营业执照");
		click(info, R.id.into_select_trade);
		ListView trades = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.dialog_lv);
		// Position 2 and id 2 pick the dialog's third row.
		trades.performItemClick(row(trades, 2), 2, 2);
		assertEquals("房产", text(info, R.id.e_trade));
		click(info, R.id.submit_e_info);
		waitForToast("保存信息成功");
		// The status is checked in both the app's cached user and the server account, so both must
		// have been updated.
		assertEquals("229", AppContext.getInstance().getPEUser().getStatus());
		assertEquals("229", server.accounts.find("", "2").get("status"));
		assertTrue(String.valueOf(server.seed("enterprises").get(1).get("license_src")).startsWith(server.origin() + "/files/"));
		assertEquals("3", server.seed("enterprises").get(1).get("enterprise_type"));
	}
}
