/*
 * Collects the details of a request for interviews with already selected reporters, checks them,
 * and posts them to the server as a cart entry. onCreateDataForView reads the time and region from
 * the intent, builds one map per selected reporter and sums their prices; pullToCar later sends
 * these fields unchanged. The report-type picker loads its options from the server on the first
 * tap, then shows a single-choice dialog whose choice sets both the visible text and
 * activity_type. The cart button runs addToCar's checks and, only if all pass, pullToCar, which on
 * success opens the success screen and closes this one.
 */
package com.lanvinia.adwlf.ui.activity.eactivity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.lanvinia.adwlf.AppContext;
import com.lanvinia.adwlf.R;
import com.lanvinia.adwlf.bean.ReporterTypeSectionBean;
import com.lanvinia.adwlf.bean.entitys.MultiMediaEntity;
import com.lanvinia.adwlf.net.EnWebUtil;
import com.lanvinia.adwlf.ui.activity.basic.SuperActivity;
import com.lanvinia.adwlf.util.EshareLoger;
import com.lanvinia.adwlf.utils.AESUtils;
import com.lanvinia.adwlf.utils.EnSelectUtil;
import com.lanvinia.adwlf.utils.JsonUtils;
import com.loopj.android.http.RequestParams;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 约专访 通过加入购物车的方式实现
public class EnRequireReporterAcitvity extends SuperActivity {
	/**
	 * The injector assigns these fields directly, so they must stay non-private.
	 */
	@InjectView(R.id.act_title_reporter)
	EditText actTitleReporter;
	@InjectView(R.id.act_time)
	TextView actTime;
	@InjectView(R.id.act_adress_reporter)
	TextView actAdressReporter;
	@InjectView(R.id.act_deadress_reporter)
	EditText actDeadressReporter;
	@InjectView(R.id.act_linkname_reporter)
	EditText actLinknameReporter;
	@InjectView(R.id.act_phone_reporter)
	EditText actPhoneReporter;
	@InjectView(R.id.act_scale_reporter)
	EditText actScaleReporter;
	@InjectView(R.id.act_type_reporter)
	TextView actTypeReporter;
	@InjectView(R.id.all_money_reporter)
	TextView allMoneyReporter;
	@InjectView(R.id.into_car)
	TextView intoCar;
	@InjectView(R.id.cb_auto)
	CheckBox cb_auto;
	@InjectView(R.id.cb_fuzhu)
	CheckBox cb_fuzhu;
	/**
	 * Running total of the selected reporters' prices, shown with a yen sign and sent as "price".
	 */
	private double allMoney=0;
	/**
	 * One map per reporter with keys uid, media_name, media_logo and price, all as strings; sent
	 * as media_info.
	 */
	private List<Map<String, String>> list_info;
	/**
	 * Epoch milliseconds from "r_time"; the server receives it in seconds.
	 */
	private long activityTime;
	/**
	 * Region codes default to 0 when the extra is missing; areanum is sent under the key
	 * "country".
	 */
	private int provincenum;
	private int citynum;
	private int areanum;
	/**
	 * Stays null until the type list loads, and the click listener uses that null as its "not
	 * loaded yet" flag.
	 */
	private String[] typeNames;
	/**
	 * Parallel to typeNames: the index picked in the dialog selects the bean here.
	 */
	private List<ReporterTypeSectionBean> beanList;
	private AlertDialog.Builder choice;
	/**
	 * Item value of the chosen report type; null until the user picks one in the dialog.
	 */
	private String activity_type;
	@Override
	public void onCreateDataForView() {
		Intent intent = getIntent();
		setTitle(R.id.reporter_title, "约专访需求");
		activityTime = intent.getLongExtra("r_time", 0);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		String time = sdf.format(new Date(activityTime));
		actTime.setText(time);
		// Parts are joined with "-" and empty ones skipped, so province "P", no city and area "A"
		// give "P-A".
		StringBuffer addressName = new StringBuffer();
		String province = intent.getStringExtra("r_province");
		String city = intent.getStringExtra("r_city");
		String area = intent.getStringExtra("r_area");
		provincenum = intent.getIntExtra("r_provincenum", 0);
		citynum = intent.getIntExtra("r_citynum", 0);
		areanum = intent.getIntExtra("r_areanum", 0);
		if (!TextUtils.isEmpty(province)) {
			addressName.append(province);
		}
		if (!TextUtils.isEmpty(city)) {
			addressName.append("-" + city);
		}
		if (!TextUtils.isEmpty(area)) {
			addressName.append("-" + area);
		}
		actAdressReporter.setText(addressName);
		// 线封装一下要发送的数据
		List<MultiMediaEntity> lists = EnSelectUtil.getSelectList();
		list_info = new ArrayList<Map<String, String>>();
		for (MultiMediaEntity m : lists) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("uid", m.getReporter().getUid());
			map.put("media_name", m.getReporter().getName());
			map.put("media_logo", m.getReporter().getAvatar());
			map.put("price", m.getReporter().getMoney()+"");
			list_info.add(map);
			allMoney+=m.getReporter().getMoney();
		}
		// Double formatting applies, so prices 500 and 800 display as "¥1300.0".
		allMoneyReporter.setText("¥" + allMoney);
		intoCar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				addToCar();
			}
		});
		actTypeReporter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The first tap fetches the types; later taps reuse the cached list.
				if (typeNames ==null){
					getTypeData();
				}else {
					showDialoge();
				}
			}
		});
	}
	/**
	 * Checks run in a fixed order and the first failure shows its toast and stops; pullToCar is
	 * reached only when every field passes and the user is logged in.
	 */
	private void addToCar() {
		// 固定电话或手机号
		Pattern pattern=Pattern.compile("^(\\d{3,4}-)\\d{7,8}$");
		Pattern pattern2 = Pattern.compile("[1]{1}[0-9]{1}[0-9]{9}");
		if (TextUtils.isEmpty(actTitleReporter.getText().toString())){
			Toast.makeText(this, "请填写活动标题", Toast.LENGTH_SHORT).show();
		}else if (TextUtils.isEmpty(actDeadressReporter.getText().toString())){
			Toast.makeText(this, "请填写活动具体地点", Toast.LENGTH_SHORT).show();
		}else if (TextUtils.isEmpty(actLinknameReporter.getText().toString())){
			Toast.makeText(this, "请填写活动联系人姓名", Toast.LENGTH_SHORT).show();
		}else if (TextUtils.isEmpty(actPhoneReporter.getText().toString())){
			Toast.makeText(this, "请填写活动联系人电话", Toast.LENGTH_SHORT).show();
		}else if (!pattern.matcher(actPhoneReporter.getText().toString()).find()&&!pattern2.matcher(actPhoneReporter.getText().toString()).matches()){
		    Toast.makeText(this, "请填写正确的活动联系人电话", Toast.LENGTH_SHORT).show();
		}else if (TextUtils.isEmpty(actScaleReporter.getText().toString())){
			Toast.makeText(this, "请填写活动预计参与人数", Toast.LENGTH_SHORT).show();
		}else if (TextUtils.isEmpty(actTypeReporter.getText().toString())){
			Toast.makeText(this, "请填写报道方向", Toast.LENGTH_SHORT).show();
		}else if (!AppContext.getInstance().getPersonageOnLine()){
			Toast.makeText(this, "请登录", Toast.LENGTH_SHORT).show();
		}else {
			pullToCar();
		}
	}

	private void pullToCar() {
		RequestParams params = new RequestParams();
		params.put("media_info", list_info);
		params.add("title",actTitleReporter.getText().toString());
		params.put("price", allMoney);
		// Integer division truncates to whole seconds, e.g. 1,500,999 ms becomes "1500".
		params.add("activity_time", activityTime/1000+"");// 活动时间
		params.put("province", provincenum);
		params.put("city", citynum);
		params.put("country", areanum);
		params.put("contact", actLinknameReporter.getText().toString());
		params.put("telephone", actPhoneReporter.getText().toString());
		params.put("activity_scale", actScaleReporter.getText().toString());
		params.add("activity_addr", actDeadressReporter.getText().toString());
		params.add("activity_type", activity_type);
		// Both flags are sent only when checked; unchecked leaves the key out.
		if(cb_auto.isChecked()){
			params.add("is_auto_change", "1");
		}
		if (cb_fuzhu.isChecked()){
			params.add("is_release_service", "1");// 是否协助发布
		}
		// Both callbacks dismiss this dialog, so it closes whatever the outcome.
		showProgressDialog(null);
		EnWebUtil webUtil = EnWebUtil.getInstance();
		webUtil.post(this, new String[]{"Car", "saveCarActivityInfo"},
				params, new EnWebUtil.AesListener2() {
					@Override
					public void onSuccess(String errorCode, String errorMsg, String data) {
						dismissProgressDialog();
						// "0" means success; any other code shows the server's message and leaves
						// the form open for another try.
						if ("0".equals(errorCode)) {
							finishOrder();
						}else{
							Toast.makeText(EnRequireReporterAcitvity.this,errorMsg,Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void onFail(String result) {
						dismissProgressDialog();
						// A network failure is only logged; the user sees no message.
						EshareLoger.logI("reporter fail");
					}
				});
	}
	@Override
	public void setThisContentView() {
		this.setContentView(R.layout.en_activity_require_of_reporter_more);
	}

	/**
	 * The response's "data" field is decrypted with AESUtils into a JSON array of type beans whose
	 * item texts fill typeNames before the dialog opens. A parse error is printed, and the fail
	 * callbacks do nothing, so no dialog appears and later taps retry while typeNames stays null.
	 */
	private void getTypeData() {
		RequestParams params = new RequestParams();
		params.put("key", "ACTIVITY_TYPE");
		EnWebUtil.getInstance().post(this, new String[]{"DictionaryItem", "findListDictionaryItem"}, params, new EnWebUtil.AesListener() {
			@Override
			public void onSuccess(String result) {
				try {
					JSONObject object = new JSONObject(result);
					String jsonData = object.optString("data");
					String decrypt = AESUtils.decrypt(jsonData);
					System.out.println(decrypt);
					JSONArray jsonarray = new JSONArray(decrypt);
					beanList = JsonUtils.getBeanList(jsonarray, ReporterTypeSectionBean.class);
					int size = beanList.size();
					typeNames = new String[size];
					for (int i=0;i<size;i++){
						typeNames[i] = beanList.get(i).getItem_text();
					}
					showDialoge();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFail(int code, String result) {

			}

			@Override
			public void onWebError() {

			}
		});
	}
	/**
	 * The builder is made once, from the typeNames present at that time, with the first item
	 * preselected; a choice copies that bean's text to the view and its value to activity_type,
	 * then closes the dialog.
	 */
	private void showDialoge() {
		if (choice == null) {
			choice = new AlertDialog.Builder(this);
			choice.setSingleChoiceItems(typeNames,0,
					new DialogInterface.OnClickListener(){
						@Override
						public void onClick(DialogInterface dialog,int which){
							String text = beanList.get(which).getItem_text();
							actTypeReporter.setText(text);
							activity_type = beanList.get(which).getItem_val();
							dialog.dismiss();
						}
					}

			);
		}
		choice.show();
	}

	@Override
	protected boolean isShareActivity() {
		return true;
	}

	/**
	 * The success screen is told the order type is "reporter", and finish() drops this form so
	 * back navigation does not return to it.
	 */
	private void finishOrder() {
		Intent intent = new Intent(this, EnShopSuccessActivity.class);
		intent.putExtra("type", "reporter");
		startActivity(intent);
		finish();
	}
}
