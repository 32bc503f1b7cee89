/*
 * Covers the company-profile screens: the showcase editor, the QR code screen, top-up, the goods
 * and news lists, the details form, address entry and the agent application. Tests drive each
 * screen through the AppTestCase helpers and answer pickers, crop and payment by handing results
 * back with receiveResult. They then check what the server stored in its seeded maps ("companies",
 * "qrcodes", "addresses", "agents"). The validation tests use refused to check that each missing
 * or wrong field is reported in a fixed order, filling in only the field just refused before the
 * next check.
 */
package com.lanvinia.adwlf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshStaggeredGridLayout;
import com.lanvinia.adwlf.bean.returned.ShippingAddress;
import com.lanvinia.adwlf.ui.activity.BaseWebActivity;
import com.lanvinia.adwlf.ui.activity.Invoice;
import com.lanvinia.adwlf.ui.activity.eactivity.ActivityApplicationForAgency;
import com.lanvinia.adwlf.ui.activity.enterprise.AddShopAdrress;
import com.lanvinia.adwlf.ui.activity.enterprise.EnterpriseGoods;
import com.lanvinia.adwlf.ui.activity.enterprise.EnterpriseInformation;
import com.lanvinia.adwlf.ui.activity.enterprise.EnterpriseRecharge;
import com.lanvinia.adwlf.ui.activity.enterprise.EnterpriseShowActivity;
import com.lanvinia.adwlf.ui.activity.enterprise.EnterpriseTDC;
import com.lanvinia.adwlf.ui.activity.enterprise.NewEInformation;
import com.lanvinia.adwlf.ui.activity.personal.FinancialInformation;
import com.lanvinia.adwlf.utils.FileUtils;
import com.lanvinia.adwlf.wxapi.WXPayEntryActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ProfileTest extends AppTestCase {

	/** Hands a picture back to the picker the activity started last. */
	static void pickPicture(Activity activity) throws Exception {
		// Takes the latest started intent off the shadow's queue, so it must directly follow the
		// tap that opened the picker. The result carries EnpriseInfoTest.picture() as its data.
		shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().setData(EnpriseInfoTest.picture()));
	}

	/**
	 * Performs an item click with no child view, using the position as the id as well. This is
	 * enough to reach the screen's item listener.
	 */
	static void clickCell(Activity activity, int id, int position) {
		AdapterView<?> grid = (AdapterView<?>) activity.findViewById(id);
		grid.performItemClick(null, position, position);
	}

	@Test
	public void editsTheCertifiedShowcaseAndAsksBeforeLeaving() throws Exception {
		signIn();
		EnterpriseShowActivity show = Robolectric.buildActivity(EnterpriseShowActivity.class).setup().get();
		// The name comes from the first seeded company. The screen opens read-only, with an edit
		// label on the right.
		waitFor(() -> text(show, R.id.et_name).equals("示例科技"));
		assertEquals("编辑", text(show, R.id.tv_right));
		assertFalse(show.findViewById(R.id.et_name).isEnabled());
		// The right-hand button switches the screen to edit mode and becomes the submit button.
		click(show, R.id.tv_right);
		assertEquals("提交", text(show, R.id.tv_right));
		// Leaving while editing asks first, and the negative button keeps the screen open.
		click(show, R.id.title_back);
		android.support.v7.app.AlertDialog ask = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertFalse(show.isFinishing());
		// Cell 2 is the third image. After the upload, the stored list has three entries, and the
		// third points at an uploaded file.
		clickCell(show, R.id.gv_image, 2);
		pickPicture(show);
		type(show, R.id.et_name, "示例科技传媒");
		click(show, R.id.tv_right);
		waitFor(show::isFinishing);
		waitForToast("更新信息成功!");
		Map<String, Object> company = server.seed("companies").get(0);
		// The text typed into et_name is stored under "weixin". The QR code, which was not
		// changed, keeps its seeded file.
		assertEquals("示例科技传媒", company.get("weixin"));
		assertEquals(server.origin() + "/files/ewm1.png", company.get("ewm"));
		List<?> images = (List<?>) company.get("images");
		assertEquals(3, images.size());
		assertTrue(images.get(2).toString().startsWith(server.origin() + "/files/"));
		// An edited showcase is stored with state "0".
		assertEquals("0", company.get("state"));
	}

	@Test
	public void aNewShowcaseChecksItsFieldsInOrder() throws Exception {
		// This account has no showcase yet, so the screen offers a commit button instead of edit.
		// The login screen finishing marks a successful login.
		waitFor(logIn("13800000001", "123456")::isFinishing);
		EnterpriseShowActivity show = Robolectric.buildActivity(EnterpriseShowActivity.class).setup().get();
		waitFor(() -> show.findViewById(R.id.tv_commit).getVisibility() == View.VISIBLE);
		// The refusal order is QR code, company picture, name, then introduction.
		refused(show, R.id.tv_commit, "请上传二维码");
		click(show, R.id.iv_qrcode);
		pickPicture(show);
		refused(show, R.id.tv_commit, "请上传企业图片");
		clickCell(show, R.id.gv_image, 0);
		pickPicture(show);
		refused(show, R.id.tv_commit, "请输入企业名称");
		type(show, R.id.et_name, "新企业");
		refused(show, R.id.tv_commit, "请输入企业简介");
		type(show, R.id.et_content, "新企业简介");
		click(show, R.id.tv_commit);
		waitFor(show::isFinishing);
		// The new showcase is appended after the seeded one, owned by uid "2", with its QR code
		// uploaded.
		Map<String, Object> company = server.seed("companies").get(1);
		assertEquals("2", company.get("uid"));
		assertTrue(company.get("ewm").toString().startsWith(server.origin() + "/files/"));
	}

	@Test
	public void showsSavesAndRemakesTheQrCode() throws Exception {
		signIn();
		EnterpriseTDC tdc = Robolectric.buildActivity(EnterpriseTDC.class).setup().get();
		ImageView code = tdc.findViewById(R.id.e_tdc);
		// The code image loads asynchronously, and a drawable appearing marks that it has loaded.
		waitFor(() -> code.getDrawable() != null);
		assertEquals("示例科技有限公司", text(tdc, R.id.e_name));
		click(tdc, R.id.e_tdc_save);
		// Saving writes the image to the path the app context reports.
		assertTrue(new File(AppContext.getInstance().getEnterpriseTDC()).exists());
		Object saved = code.getDrawable();
		click(tdc, R.id.e_tdc_upload_logo);
		pickPicture(tdc);
		Intent crop = shadowOf(tdc).getNextStartedActivity();
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		// Robolectric runs no crop app, so the test copies the picture to the crop output path the
		// screen reads. The crop result is then delivered with no data.
		Files.copy(new File(EnpriseInfoTest.picture().getPath()).toPath(), new File(FileUtils.getCropUri().getPath()).toPath(),
				StandardCopyOption.REPLACE_EXISTING);
		shadowOf(tdc).receiveResult(crop, Activity.RESULT_OK, null);
		// The new code comes from the server, not from the file of the old one.
		waitFor(() -> code.getDrawable() != saved
				&& !shadowOf(((BitmapDrawable) code.getDrawable()).getBitmap()).getDescription().contains("file:"));
		// The logo the screen sent is stored as an uploaded file in the first "qrcodes" entry.
		assertTrue(server.seed("qrcodes").get(0).get("logo").toString().startsWith(server.origin() + "/files/"));
	}

	@Test
	public void topUpChecksTheAmountAndGoesToPayment() {
		signIn();
		EnterpriseRecharge recharge = Robolectric.buildActivity(EnterpriseRecharge.class).setup().get();
		assertEquals("充值金额将在支付成功后到账", text(recharge, R.id.recharge_msg));
		// The balance of 5000 comes from the signed-in account.
		assertEquals("5000", text(recharge, R.id.rech_balance));
		// The refusal order is an empty amount, a decimal amount, then no payment method.
		refused(recharge, R.id.recharge_ok, "请输入充值金额");
		type(recharge, R.id.recharge_money_num, "1.5");
		refused(recharge, R.id.recharge_ok, "充值金额吧不能是小数");
		type(recharge, R.id.recharge_money_num, "100");
		refused(recharge, R.id.recharge_ok, "请选择充值方式");
		click(recharge, R.id.ll_weixin);
		click(recharge, R.id.recharge_ok);
		// The charge is fetched before the payment screen starts, so the test waits for the intent
		// to appear.
		waitFor(() -> shadowOf(recharge).peekNextStartedActivity() != null);
		Intent pay = shadowOf(recharge).getNextStartedActivity();
		assertEquals(WXPayEntryActivity.class.getName(), pay.getComponent().getClassName());
		// The charge JSON carries the amount of 100 entered above.
		assertTrue(pay.getStringExtra("com.pingplusplus.android.PaymentActivity.CHARGE").contains("\"amount\":100"));
		WXPayEntryActivity payment = Robolectric.buildActivity(WXPayEntryActivity.class, pay).setup().get();
		// Relays the payment screen's own result, which the top-up screen reports as a failed
		// payment.
		shadowOf(recharge).receiveResult(pay, shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		// After a success result, the balance text still reads 5000.
		shadowOf(recharge).receiveResult(pay, Activity.RESULT_OK, new Intent().putExtra("pay_result", "success"));
		waitFor(() -> text(recharge, R.id.rech_balance).equals("5000"));
		click(recharge, R.id.go_finance);
		assertEquals(FinancialInformation.class.getName(), shadowOf(recharge).getNextStartedActivity().getComponent().getClassName());
		click(recharge, R.id.get_invoice);
		Intent invoice = shadowOf(recharge).getNextStartedActivity();
		assertEquals("发票", text(Robolectric.buildActivity(Invoice.class, invoice).setup().get(), R.id.title_name));
	}

	@Test
	public void listsTheCompanysGoodsByPage() {
		// Adds nine goods for company "1". The assertions expect ten on the first page and eleven
		// after the pull-up.
		for (int i = 0; i < 9; i++) {
			server.seed("goods").add(Map.<String, Object>of("company_uid", "1", "title", "商品" + i, "price", "10"));
		}
		EnterpriseGoods goods = Robolectric.buildActivity(EnterpriseGoods.class, new Intent().putExtra("shopid", "1")).setup().get();
		AdapterView<?> grid = ((PullToRefreshStaggeredGridLayout) goods.findViewById(R.id.e_inf_listview)).getRefreshableView();
		waitFor(() -> grid.getAdapter().getCount() == 10);
		// Calls the pull-up handler directly, with no view, to load the next page.
		goods.onPullUpToRefresh(null);
		waitFor(() -> grid.getAdapter().getCount() == 11);
	}

	@Test
	public void listsTheCompanysNewsAndOpensOne() {
		EnterpriseInformation info = Robolectric.buildActivity(EnterpriseInformation.class, new Intent().putExtra("euid", "1")).setup().get();
		ListView list = ((PullToRefreshListView) info.findViewById(R.id.e_inf_listview)).getRefreshableView();
		// The pull-to-refresh list wraps its adapter to add a header, so the item count is read
		// from the wrapped adapter.
		waitFor(() -> ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == 1);
		// Position 1 is the first news item after the header. It opens the web screen on that
		// item's page.
		list.performItemClick(null, 1, 0);
		Intent web = shadowOf(info).getNextStartedActivity();
		assertEquals(BaseWebActivity.class.getName(), web.getComponent().getClassName());
		assertEquals(server.origin() + "/page/cnews1", web.getStringExtra("url"));
	}

	@Test
	public void theDetailsFormUploadsTheLicence() throws Exception {
		signIn();
		NewEInformation form = Robolectric.buildActivity(NewEInformation.class).setup().get();
		// Submitting the empty form asks for the basic details and the licence.
		refused(form, R.id.create_e_submit, "请填写完基本信息并上传营业执照");
		click(form, R.id.camera);
		// The camera button reveals the get_photo panel, which holds the album option.
		assertEquals(View.VISIBLE, form.findViewById(R.id.get_photo).getVisibility());
		click(form, R.id.go_album);
		pickPicture(form);
		waitForToast("保存图片成功");
	}

	@Test
	public void savesANewAddress() throws Exception {
		// Butterknife's debouncer keeps a static enabled flag that blocks a second click until it
		// is reset. Setting it by reflection lets the next performClick through at once, as with a
		// fast double tap.
		Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
		enabled.setAccessible(true);
		signIn();
		AddShopAdrress add = Robolectric.buildActivity(AddShopAdrress.class).setup().get();
		// The refusal order is name, phone present, region, detailed address, phone format, then
		// postcode format. "12345" passes the presence check and only fails the later format
		// check.
		refused(add, R.id.add_ok, "请填写收货人姓名");
		type(add, R.id.add_customer_name, "王五");
		refused(add, R.id.add_ok, "请填写手机号码");
		type(add, R.id.add_customer_phone, "12345");
		refused(add, R.id.add_ok, "请选择省市区");
		// Tapped twice before the regions have been read: one picker opens.
		click(add, R.id.add_customer_adrress_ll);
		enabled.set(null, true);
		add.findViewById(R.id.add_customer_adrress_ll).performClick();
		// Waits for the region dialog, recognised by its dialog_area spinner, and then for the
		// spinner to have a selection.
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_area) != null);
		Dialog region = ShadowDialog.getLatestDialog();
		waitFor(() -> ((android.widget.Spinner) region.findViewById(R.id.dialog_area)).getSelectedItem() != null);
		region.findViewById(R.id.dialog_ad_ok).performClick();
		// Confirming the default selection fills in the province-city-area text.
		assertEquals("北京-北京市-东城区", text(add, R.id.add_customer_provincial_areas));
		refused(add, R.id.add_ok, "请填写详细地址");
		type(add, R.id.add_customer_detail_adrress, "建国路1号");
		refused(add, R.id.add_ok, "请填正确的手机号码");
		type(add, R.id.add_customer_phone, "13900000000");
		type(add, R.id.add_customer_postcode, "012345");
		// "012345" is refused and "100020" is accepted.
		refused(add, R.id.add_ok, "请填正确的邮政编码");
		type(add, R.id.add_customer_postcode, "100020");
		click(add, R.id.add_ok);
		waitFor(add::isFinishing);
		// The address goes back to the caller in the result intent, as a ShippingAddress under
		// "returnAddress". The server stores it under uid "1".
		assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
		ShippingAddress address = (ShippingAddress) shadowOf(add).getResultIntent().getSerializableExtra("returnAddress");
		assertEquals("北京市", address.getCity());
		Map<String, Object> saved = server.seed("addresses").get(0);
		assertEquals("1", saved.get("uid"));
		assertEquals("东城区", saved.get("area"));
		// Counts every shown dialog that holds dialog_area: the double tap must have opened
		// exactly one.
		assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.dialog_area) != null).count());
	}

	@Test
	public void appliesToBeAnAgent() throws Exception {
		signIn();
		ActivityApplicationForAgency apply = Robolectric.buildActivity(ActivityApplicationForAgency.class).setup().get();
		// The default agent type loads asynchronously.
		waitFor(() -> text(apply, R.id.application_for_agency_type).equals("城市代理"));
		refused(apply, R.id.application_for_agency_submit, "请填写联系人姓名");
		type(apply, R.id.application_for_agency_name, "赵六");
		refused(apply, R.id.application_for_agency_submit, "请填写联系电话");
		// "5551234" only passes the presence check. The mobile-number format is checked after the
		// company name.
		type(apply, R.id.application_for_agency_phone, "5551234");
		refused(apply, R.id.application_for_agency_submit, "请填写公司名称");
		type(apply, R.id.application_for_agency_company_name, "赵氏传媒");
		refused(apply, R.id.application_for_agency_submit, "请填写正确的手机号");
		type(apply, R.id.application_for_agency_phone, "13900000002");
		refused(apply, R.id.application_for_agency_submit, "请选择营业执照图片");
		click(apply, R.id.get_agency_type);
		// Item 1 of the type list is the county-level type, which is later stored as agent_type.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertEquals("区县代理", text(apply, R.id.application_for_agency_type));
		click(apply, R.id.application_for_agency_look_rule);
		assertEquals(server.origin() + "/page/agent", shadowOf(apply).getNextStartedActivity().getStringExtra("url"));
		click(apply, R.id.application_for_agency_up_permit);
		// The licence button opens the multi-image selector. Its intent is taken here so the
		// selector can be built from it.
		Intent select = shadowOf(apply).getNextStartedActivity();
		// The test picture is copied into the public pictures directory for the selector to list.
		// The first row of the selector's list is then clicked to choose it.
		File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		pictures.mkdirs();
		Files.copy(new File(EnpriseInfoTest.picture().getPath()).toPath(), new File(pictures, "licence.jpg").toPath());
		MultiImageSelectorActivity selector = Robolectric.buildActivity(MultiImageSelectorActivity.class, select).setup().get();
		((ListView) ((ViewGroup) selector.findViewById(android.R.id.content)).getChildAt(0)).performItemClick(null, 0, 0);
		// Relays the selector's result to the application screen, which saves the picture and
		// shows a toast.
		shadowOf(apply).receiveResult(select, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
		waitForToast("保存图片成功");
		click(apply, R.id.application_for_agency_submit);
		// A successful submission shows an alert whose message starts with "恭喜您". The stored agent
		// then holds the chosen type and an uploaded licence.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
				&& shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("恭喜您"));
		Map<String, Object> agent = server.seed("agents").get(0);
		assertEquals("区县代理", agent.get("agent_type"));
		assertTrue(agent.get("license").toString().startsWith(server.origin() + "/files/"));
	}
}
