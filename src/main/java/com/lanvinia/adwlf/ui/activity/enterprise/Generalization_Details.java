/*
 * Shows and edits one promotion project. initView fetches the project's details by pid and parses
 * its selected industry and type ids. setText then fills the form, draws a line chart of hits, and
 * decides from the project state which controls stay editable. setText also fetches the full type
 * and interest lists; markEType and markIn flag the project's own ids in them and store them in
 * the shared IIData, where textType, textIndustry, getType and getIn read them. The image, date
 * and address pickers open only in the forcheck, notpass and forpay states and write into fields
 * that upG later posts; UploadStat posts state changes such as revoke and forpay.
 */
package com.lanvinia.adwlf.ui.activity.enterprise;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.percent.PercentRelativeLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.lanvinia.adwlf.AppContext;
import com.lanvinia.adwlf.R;
import com.lanvinia.adwlf.bean.IIData;
import com.lanvinia.adwlf.ebean.Detalis;
import com.lanvinia.adwlf.ebean.EType;
import com.lanvinia.adwlf.ebean.Industry;
import com.lanvinia.adwlf.ebean.Province;
import com.lanvinia.adwlf.net.NetworkDownload;
import com.lanvinia.adwlf.ui.activity.BeasActivity;
import com.lanvinia.adwlf.ui.activity.PublishActivity;
import com.lanvinia.adwlf.ui.activity.personal.ListResourceActivity;
import com.lanvinia.adwlf.util.EIntentUtil;
import com.lanvinia.adwlf.utils.AppUtils;
import com.lanvinia.adwlf.utils.FileUtils;
import com.lanvinia.adwlf.utils.JsonUtils;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;
import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class Generalization_Details extends BeasActivity {
	@InjectView(R.id.tv_dianji_num)
	TextView tvDianjiNum;
	@InjectView(R.id.tv_tuisong_num)
	TextView tvTuisongNum;
	@InjectView(R.id.tv_zhuanfa_num)
	TextView tvZhuanfaNum;
	@InjectView(R.id.tv_baoguang_num)
	TextView tvBaoguangNum;
	@InjectView(R.id.g_d_title)
	EditText gDTitle;
	@InjectView(R.id.g_d_url)
	EditText gDUrl;
	@InjectView(R.id.g_d_title_text)
	TextView gDTitleTextView;
	@InjectView(R.id.g_d_url_text)
	TextView gDUrlTextView;
	@InjectView(R.id.g_d_image)
	ImageView gDImage;
	@InjectView(R.id.g_d_cost)
	TextView gDCost;
	@InjectView(R.id.g_d_starttime)
	TextView gDStarttime;
	@InjectView(R.id.g_d_endtime)
	TextView gDEndtime;
	@InjectView(R.id.g_screenshot)
	CheckBox gScreenshot;
	@InjectView(R.id.g_isfans)
	CheckBox gfans;
	@InjectView(R.id.g_d_address)
	TextView gDAddress;
	@InjectView(R.id.g_d_age)
	Spinner gDAge;
	@InjectView(R.id.g_d_sex)
	Spinner gDSex;
	@InjectView(R.id.g_d_submit)
	Button gDSubmit;
	@InjectView(R.id.g_d_repeal)
	Button gDRepeal;
	@InjectView(R.id.set_startTime)
	PercentRelativeLayout setStartTime;
	@InjectView(R.id.set_endTime)
	PercentRelativeLayout setEndTime;
	@InjectView(R.id.set_address)
	PercentRelativeLayout setAddress;
	@InjectView(R.id.tubiao)
	LinearLayout tubiao;
	@InjectView(R.id.g_d_hits)
	LinearLayout gDHits;
	@InjectView(R.id.g_d_push)
	LinearLayout gDPush;
	@InjectView(R.id.g_d_relay)
	LinearLayout gDRelay;
	@InjectView(R.id.g_d_fans)
	LinearLayout gDFans;
	@InjectView(R.id.g_d_operation)
	PercentRelativeLayout operation;
	@InjectView(R.id.g_d_st)
	TextView gDst;
	@InjectView(R.id.gd_etyp_pr)
	PercentRelativeLayout gdEtyppr;
	@InjectView(R.id.gd_industrypr)
	PercentRelativeLayout gdIndustrypr;
	@InjectView(R.id.cgd_etype)
	TextView etypetxt;
	@InjectView(R.id.cgd_industry)
	TextView industrytxt;
	@InjectView(R.id.fuwufei_pl)
	PercentRelativeLayout fuwutitle;
	@InjectView(R.id.g_d_fuwu_cost)
	TextView fuwuCost;
	@InjectView(R.id.g_d_perosn)
	PercentRelativeLayout gdPerosn;
	@InjectView(R.id.g_d_perosn_text)
	TextView gdPerosnTex;
	@InjectView(R.id.g_d_perosn_text_yet)
	TextView gdPerosnTexyet;

	/**
	 * Created while the activity is constructed on the main thread, so runnables posted to it from
	 * the address-parsing thread run on the main thread, where views may be touched.
	 */
	private Handler handler = new Handler();
	/**
	 * PID is both the Intent extra key read in initView and the request parameter name for the
	 * details call.
	 */
	public static final String PID = "pid";
	private String pid;
	/**
	 * Stays null until the details call returns, and onResume checks this before drawing. The
	 * address dialog writes the chosen province, city and area into it.
	 */
	private Detalis detalis;
	private Bitmap bitmap = null;
	private String imageUrl;
	/**
	 * The image to upload. It is set from the camera path or the album result just before
	 * UpdataImage posts it.
	 */
	private File file = null;
	private Spinner pros;
	private Spinner citys;
	private Spinner areas;
	/**
	 * c and delta_T capture the moment the date picker opened; a start time earlier than delta_T
	 * is rejected.
	 */
	private Calendar c = null;
	private int year;
	private int monthOfYear;
	private int dayOfMonth;
	private int hourOfDay;
	private int minute;
	private int second;
	/**
	 * Holds the accepted start time in milliseconds. It stays 0 until a start is picked on this
	 * screen, so until then an end time is measured from 0 and always passes the 15-minute rule.
	 */
	private long startdelta_T = 0;
	private long delta_T = 0;
	/**
	 * Caches the parsed provinces; it is filled once, and later address taps reuse it without
	 * parsing again.
	 */
	private List<Province> listp = null;
	/**
	 * eTypeList and industryList hold only the ids and names this project has selected, parsed
	 * from the did and iid objects of the details response.
	 */
	private List<EType> eTypeList;
	private List<Industry> industryList;
	/**
	 * The full interest list from the Interest request; markIn flags the project's selections in
	 * it.
	 */
	private List<Industry> allIndustries;
	/**
	 * True only until the first onResume finishes, so the two labels are rebuilt from IIData on
	 * later resumes only.
	 */
	private boolean oneResum = true;
	/**
	 * Static, and holds the full type list fetched in setText. initView replaces it with a new
	 * empty list, and markEType hands this same instance to IIData.
	 */
	public static List<EType> list;
	/**
	 * Camera output path. The camera intent writes here, and onActivityResult uploads this file
	 * for request code 1.
	 */
	private String currentPath = PublishActivity.PATH_IMG + "detail.jpg";

	@Override
	public void setThisContentView() {
		setContentView(R.layout.activity_generalize_details);
		// inject must follow setContentView, since the injector looks up views in the inflated
		// layout.
		ButterKnife.inject(this);
	}

	@Override
	public int setTitleId() {
		return R.id.generalize_details_title;
	}

	@Override
	public CharSequence setTitleName() {
		return "推广详情";
	}

	@Override
	public void initView() {
		// Each EditText has a TextView twin. The twin hides while its EditText has focus. On
		// losing focus it shows the entered text, or, when the text is empty, only sets a hint and
		// leaves its visibility as it was.
		gDTitle.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					gDTitleTextView.setVisibility(View.GONE);
				} else {
					String s = gDTitle.getText().toString();
					if (!TextUtils.isEmpty(s)) {
						gDTitleTextView.setVisibility(View.VISIBLE);
						gDTitleTextView.setText(s);
					} else {
						gDTitleTextView.setHint("请输入推广标题");
					}
				}
			}
		});
		gDUrl.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					gDUrlTextView.setVisibility(View.GONE);
				} else {
					String s = gDUrl.getText().toString();
					if (!TextUtils.isEmpty(s)) {
						gDUrlTextView.setVisibility(View.VISIBLE);
						gDUrlTextView.setText(s);
					} else {
						gDUrlTextView.setHint("请输入推广链接");
					}
				}
			}
		});
		listp = new ArrayList<Province>();
		industryList = new ArrayList<>();
		eTypeList = new ArrayList<>();
		allIndustries = new ArrayList<>();
		// The static type list is recreated here, so entries from an earlier instance of this
		// screen are not added to again.
		list = new ArrayList<>();
		Intent i = getIntent();
		// The three gender labels sit at indexes 0, 1 and 2, the same numbers getSexId returns, so
		// its result can go straight to setSelection.
		gDSex.setAdapter(new ArrayAdapter(Generalization_Details.this,
				R.layout.item_array, new String[] { "不限", "男", "女" }));
		// getExtras() must be non-null and carry the pid; the st extra is shown as-is in gDst.
		pid = i.getExtras().getString(PID);
		gDst.setText(i.getExtras().getString("st"));
		RequestParams params = new RequestParams();
		params.add(PID, pid);
		showProgressDialog(null);
		NetworkDownload.jsonGetForCode1(Generalization_Details.this,
				"http://api.newsapp.example/api.php/App/ProjectShow", params,
				new NetworkDownload.NetworkDownloadCallBackJson() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						dismissProgressDialog();
						// detalis starts as an empty Detalis and is replaced only when the
						// response has a data object; setText runs in both cases.
						JSONObject object = response.optJSONObject("data");
						detalis = new Detalis();
						if (object != null) {
							detalis = JsonUtils.getBean(object, Detalis.class);
							Log.i("tag", detalis.toString());
							// iid and did arrive as objects keyed by numeric id, with the name as
							// value. For example, key 12 with value Food becomes an Industry with
							// iid 12 and item Food. A key that is not a number makes new Integer
							// throw NumberFormatException.
							JSONObject ii = object.optJSONObject("iid");
							Industry in;
							if (ii != null) {
								Iterator<String> keys = ii.keys();
								while (keys.hasNext()) {
									String next = keys.next();
									in = new Industry();
									in.setIid(new Integer(next));
									in.setItem(ii.optString(next));
									industryList.add(in);

								}
							}

							JSONObject did = object.optJSONObject("did");
							if (did != null) {
								Iterator<String> keys1 = did.keys();
								while (keys1.hasNext()) {
									String next = keys1.next();
									EType e = new EType();
									e.setDid(new Integer(next));
									e.setItem(did.optString(next));
									eTypeList.add(e);
								}
							}
						}
						Log.i("tag", detalis.toString());
						setText();
					}

					@Override
					public void onFailure() {
						// On failure only the progress dialog closes; the form stays unfilled and
						// no later request is started.
						dismissProgressDialog();
					}
				});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The chart is redrawn with hits every time the screen returns, so a push, relay or fans
		// chart chosen earlier switches back to hits.
		if (detalis != null) {
			drawLineChartView(detalis.getLinear().getHits(),
					detalis.getMedia_hits() + detalis.getFreemedia_hits());
		}
		// The first resume is skipped because IIData gets its lists only from the asynchronous
		// requests that setText starts. Later resumes rebuild both labels from the shared IIData
		// lists.
		if (oneResum == false) {
			textIndustry();
			textType();
		}
		oneResum = false;

	}

	private void setText() {
		int pushRoleSelect = detalis.getPush_role_select();
		// A positive push_role_select shows the person row as relayed over quota. For example,
		// relay 3 and select 10 display 3 and /10 in the two texts.
		if (pushRoleSelect > 0) {
			gdPerosn.setVisibility(View.VISIBLE);
			gdPerosnTex.setText("/" + pushRoleSelect);
			gdPerosnTexyet.setText(detalis.getPush_role_relay() + "");
		}
		// The age code picks both the option list and the selected row; see getNewAge.
		int ages = new Integer(detalis.getAge());
		getNewAge(ages);
		int gender = getSexId(detalis.getGender());
		Log.i("tag", gender + "");
		gDSex.setSelection(gender);
		System.out.println(detalis);
		// Each counter is the sum of the media and freemedia values, for example media_hits 40
		// plus freemedia_hits 5 shows 45. The same sums set the chart's y-axis ceiling.
		tvDianjiNum
				.setText((detalis.getMedia_hits() + detalis.getFreemedia_hits())
						+ "");
		tvTuisongNum
				.setText((detalis.getMedia_push() + detalis.getFreemedia_push())
						+ "");
		tvZhuanfaNum
				.setText((detalis.getFreemedia_relay() + detalis
						.getMedia_relay()) + "");
		tvBaoguangNum.setText((detalis.getMedia_relayfan() + detalis
				.getFreemedia_relayfan())
				+ "");
		gDTitle.setText(detalis.getProjectname());
		gDTitleTextView.setText(detalis.getProjectname());
		gDUrl.setText(detalis.getProjecturl());
		gDUrlTextView.setText(detalis.getProjecturl());
		gDCost.setText(detalis.getTotalcost() + "");
		String platform = detalis.getPlatform();
		// The service-fee row appears only for a platform value that is non-empty and not "0".
		if (!TextUtils.isEmpty(platform) && !platform.equals(0 + "")) {
			fuwutitle.setVisibility(View.VISIBLE);
			fuwuCost.setText(platform);
		} else {
			fuwutitle.setVisibility(View.GONE);
		}
		gDStarttime.setText(detalis.getStartdate());
		gDEndtime.setText(detalis.getEnddate());
		// Any value other than "0" checks the box. Both boxes are then disabled whatever the
		// state, so they are display-only here.
		gScreenshot.setChecked(detalis.getIsneedscreenshot().equals("0") ? false
				: true);
		gfans.setChecked(detalis.getIsfans().equals("0") ? false : true);
		gfans.setEnabled(false);
		gScreenshot.setEnabled(false);
		gDAddress.setText(AppUtils.getAdrress(detalis.getProvince(),
				detalis.getCity(), detalis.getArea()));
		drawLineChartView(detalis.getLinear().getHits(),
				detalis.getMedia_hits() + detalis.getFreemedia_hits());
		gDUrl.setEnabled(false);
		// forcheck and notpass label the button as submit, and forpay labels it as pay. Every
		// other state locks the inputs and hides the operation bar. upG matches on this button
		// text, so these labels decide what a tap does.
		if (detalis.getState().equals("forcheck")
				|| detalis.getState().equals("notpass")) {
			Log.i("tag", ages + "bbbbbbbbbbbbbbbbbb");
			gDSubmit.setText("提交");
		} else if (detalis.getState().equals("forpay")) {

			gDSubmit.setText("付款");
		} else {
			gDSex.setEnabled(false);
			gDAge.setEnabled(false);
			setAddress.setEnabled(false);
			gScreenshot.setEnabled(false);
			operation.setVisibility(View.GONE);
			gDTitle.setEnabled(false);
			gDTitleTextView.setEnabled(false);
			gDUrl.setEnabled(false);
			gDUrlTextView.setEnabled(false);
		}

		// The three requests below run independently, and each callback writes only its own
		// target, so the order in which they finish does not matter.
		NetworkDownload.byteGet(Generalization_Details.this,
				detalis.getImageurl(), null,
				new NetworkDownload.NetworkDownloadCallBackbyte() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] response) {
						gDImage.setImageBitmap(BitmapFactory.decodeByteArray(
								response, 0, response.length));

					}

					@Override
					public void onFailure() {

					}
				});
		// The Industry request fills the static type list as EType beans, while the Interest
		// request below fills allIndustries as Industry beans.
		NetworkDownload.jsonGetForCode1(Generalization_Details.this,
				"http://api.newsapp.example/api.php/App/Industry", null,
				new NetworkDownload.NetworkDownloadCallBackJson() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						JSONArray array = response.optJSONArray("data");
						list.addAll(JsonUtils.getBeanList(array, EType.class));
						markEType();

					}

					@Override
					public void onFailure() {

					}
				});
		NetworkDownload.jsonGetForCode1(Generalization_Details.this,
				"http://api.newsapp.example/api.php/App/Interest", null,
				new NetworkDownload.NetworkDownloadCallBackJson() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						JSONArray array = response.optJSONArray("data");
						allIndustries.addAll(JsonUtils.getBeanList(array,
								Industry.class));
						markIn();
					}

					@Override
					public void onFailure() {

					}
				});

	}

	/**
	 * Codes 2 to 5 load the six-band list; all other codes load the five-band list. The switch
	 * maps the code to a row: for example, 3 selects row 2, 18-20, while 7 selects row 2 of the
	 * other list, 15-20. getagetype maps those labels back to 3 and 7. Codes outside 0 to 8 select
	 * row 0.
	 */
	private int getNewAge(int ages) {
		if (ages == 2 || ages == 3 || ages == 4 || ages == 5) {
			gDAge.setAdapter(new ArrayAdapter(Generalization_Details.this,
					R.layout.item_array, new String[] { "小于15", "15-18", "18-20",
							"20-25", "25-30", "30以上" }));
		} else {
			gDAge.setAdapter(new ArrayAdapter(Generalization_Details.this,
					R.layout.item_array, new String[] { "不限", "15以下", "15-20",
							"20-30", "30以上" }));
		}
		int lin = 0;
		switch (ages) {
		case 0:
			lin = 0;
			break;
		case 1:
			lin = 1;
			break;
		case 2:
			lin = 1;
			break;
		case 3:
			lin = 2;
			break;
		case 4:
			lin = 3;
			break;
		case 5:
			lin = 4;
			break;
		case 6:
			lin = 4;
			break;
		case 7:
			lin = 2;
			break;
		case 8:
			lin = 3;
			break;
		}
		gDAge.setSelection(lin);
		return lin;

	}

	/**
	 * Plots each list value at its index, so values 3, 5, 2 become points at x 0, 1 and 2. The y
	 * axis runs from 0 to allNum plus 10, for example 20 for a total of 10, and the x axis ends at
	 * the list size.
	 */
	private void drawLineChartView(List<Integer> list, int allNum) {
		XYMultipleSeriesDataset mDataset = new XYMultipleSeriesDataset();
		XYSeries series = new XYSeries("第一条线");
		int size = list.size();
		for (int i = 0; i < size; i++) {
			series.add(i, list.get(i));
		}
		mDataset.addSeries(series);
		XYMultipleSeriesRenderer mRenderer = new XYMultipleSeriesRenderer();
		mRenderer.setOrientation(XYMultipleSeriesRenderer.Orientation.HORIZONTAL);
		mRenderer.setXTitle("时间");
		mRenderer.setYTitle("量");
		mRenderer.setAxisTitleTextSize(20);
		mRenderer.setChartTitle("推广走势图");
		mRenderer.setChartTitleTextSize(16);
		mRenderer.setLabelsTextSize(14);
		mRenderer.setLegendTextSize(14);
		mRenderer.setPointSize(10f);
		mRenderer.setYAxisMin(0);
		mRenderer.setYAxisMax(allNum + 10);
		mRenderer.setYLabels(10);
		mRenderer.setXAxisMax(size);
		mRenderer.setShowGrid(true);
		// setXLabels(0) turns off numeric x labels, so the only x labels are the start date at x 1
		// and the end date at x equal to the size.
		mRenderer.addXTextLabel(1, detalis.getStartdate());
		mRenderer.addXTextLabel(size, detalis.getEnddate());
		mRenderer.setMarginsColor(Color.WHITE);
		mRenderer.setXLabels(0);
		XYSeriesRenderer r = new XYSeriesRenderer();
		r.setColor(Color.BLUE);
		r.setPointStyle(PointStyle.CIRCLE);
		r.setFillPoints(true);
		r.setDisplayChartValues(true);
		r.setChartValuesSpacing(20);
		r.setChartValuesTextSize(14);
		r.setLineWidth(2.0f);
		mRenderer.addSeriesRenderer(r);
		GraphicalView view = ChartFactory.getLineChartView(this, mDataset,
				mRenderer);
		view.setBackgroundColor(Color.WHITE);
		// Clearing first keeps a single chart in the container, since every tab click and every
		// resume calls this method again.
		tubiao.removeAllViews();
		tubiao.addView(view);
	}

	/**
	 * Compares every pair of entries and flags each full-list entry whose iid appears among the
	 * project's selections. It then publishes the full list to IIData and renders the label.
	 * Entries with no match keep whatever opt_for value they were parsed with.
	 */
	private void markIn() {
		int count = allIndustries.size();
		int size = industryList.size();
		Industry in;
		for (int j = 0; j < size; j++) {
			int did = industryList.get(j).getIid();
			for (int c = 0; c < count; c++) {
				in = allIndustries.get(c);
				int did1 = in.getIid();
				if (did == did1) {
					in.setOpt_for(true);
				}
			}
		}
		IIData.getIIData().setIndustryList(allIndustries);
		textIndustry();
	}

	/**
	 * Joins the names of the flagged entries in IIData's list with commas. When the buffer holds
	 * more than two characters the trailing comma is cut; otherwise 不限 is appended, so a list with
	 * no flagged entries shows 不限.
	 */
	private void textIndustry() {
		List<Industry> industryList = IIData.getIIData().getIndustryList();
		int size = industryList.size();
		if (industryList != null) {
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < size; i++) {
				Industry industry = IIData.getIIData().getIndustryList().get(i);
				if (industry.isOpt_for()) {
					sb.append(industry.getItem() + ",");
				}
			}
			if (sb.length() > 2) {
				sb.delete(sb.length() - 1, sb.length());
			} else {
				sb.append("不限");
			}
			industrytxt.setText(sb);
		}
	}

	/**
	 * Same matching as markIn, but on did and for the full type list, which it then publishes to
	 * IIData.
	 */
	private void markEType() {
		int count = list.size();
		int size = eTypeList.size();
		EType eType;
		for (int j = 0; j < size; j++) {
			int did = eTypeList.get(j).getDid();
			for (int c = 0; c < count; c++) {
				eType = list.get(c);
				int did1 = eType.getDid();
				if (did == did1) {
					eType.setOpt_for(true);
				}
			}
		}
		IIData.getIIData().setEtypelist(list);
		textType();
	}

	/**
	 * Same label building as textIndustry, written into etypetxt.
	 */
	private void textType() {
		List<EType> etypelist = IIData.getIIData().getEtypelist();
		int size1 = etypelist.size();
		if (etypelist != null) {
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < size1; i++) {
				EType eType = etypelist.get(i);
				if (eType.isOpt_for()) {
					sb.append(eType.getItem() + ",");
				}
			}
			if (sb.length() > 2) {
				sb.delete(sb.length() - 1, sb.length());
			} else {
				sb.append("不限");
			}
			etypetxt.setText(sb);
		}
	}

	@OnClick({ R.id.g_d_title_text, R.id.g_d_url_text, R.id.g_d_hits,
			R.id.g_d_upimage, R.id.set_startTime, R.id.set_endTime,
			R.id.set_address, R.id.g_d_submit, R.id.g_d_repeal, R.id.g_d_push,
			R.id.g_d_relay, R.id.g_d_fans, R.id.gd_etyp_pr, R.id.gd_industrypr,
			R.id.g_d_perosn })
	public void OnClick(View view) {
		// Every id in the annotation's list reaches this switch through the injector. The four
		// chart tabs redraw with their own series and matching total. The title and url twins hand
		// focus back to their EditText, which fires the focus listener that hides the twin.
		switch (view.getId()) {
		case R.id.g_d_hits:
			drawLineChartView(detalis.getLinear().getHits(), detalis.getMedia_hits() + detalis.getFreemedia_hits());
			break;
		case R.id.g_d_push:
			drawLineChartView(detalis.getLinear().getPush(), detalis.getMedia_push() + detalis.getFreemedia_push());
			break;
		case R.id.g_d_relay:
			drawLineChartView(detalis.getLinear().getRelay(), detalis.getFreemedia_relay()+detalis.getMedia_relay());
			break;
		case R.id.g_d_fans:
			drawLineChartView(detalis.getLinear().getFans(), detalis.getMedia_relayfan()+detalis.getFreemedia_relayfan());
			break;
		case R.id.g_d_title_text:
			gDTitle.setFocusable(true);
			gDTitle.setFocusableInTouchMode(true);
			gDTitle.requestFocus();
			break;
		case R.id.g_d_url_text:
			gDUrl.setFocusable(true);
			gDUrl.setFocusableInTouchMode(true);
			gDUrl.requestFocus();
			break;
		case R.id.g_d_upimage:
			showDialogImage();
			break;
		case R.id.g_d_perosn:
			// ListResourceActivity receives the project id under the pid key.
			Intent intent2=new Intent(this,ListResourceActivity.class);
			intent2.putExtra("pid", pid);
			startActivity(intent2);
			break;
		case R.id.set_startTime:
			showDTDialog(0);
			break;
		case R.id.set_endTime:
			showDTDialog(1);
			break;
		case R.id.set_address:
			showAddressDialog();
			break;
		case R.id.gd_etyp_pr:
			// Both rows open the same Industry screen, with flag 0 for the type row and 1 for the
			// industry row.
			Intent intent = new Intent(this, com.lanvinia.adwlf.ui.activity.Industry.class);
			intent.putExtra("flag", 0);
			startActivity(intent);
			break;
		case R.id.gd_industrypr:
			Intent intent1 = new Intent(this, com.lanvinia.adwlf.ui.activity.Industry.class);
			intent1.putExtra("flag", 1);
			startActivity(intent1);
			break;
		case R.id.g_d_submit:
			upG();
			break;
		case R.id.g_d_repeal:
			UploadStat("revoke");
			break;
		}
	}

	/**
	 * Posts the new state with the pid and the logged-in user's uid and name. On success, revoke
	 * hides the operation bar. Any other state sets the button to 待审核, a text that neither branch
	 * of upG matches, so further taps do nothing.
	 */
	private void UploadStat(final String string) {

		Map<String, String> map = new HashMap<>();
		map.put("state", string);
		map.put("pid", detalis.getPid());
		map.put("uid", AppContext.getInstance().getPEUser().getUid());
		map.put("company_name", AppContext.getInstance().getPEUser().getName());
		RequestParams parm = AppUtils.getParm(map);
		Log.i("tag", "Pid"+detalis.getPid()+"forcheck"+"uid"+AppContext.getInstance().getPEUser().getUid()+"compay"+AppContext.getInstance().getPEUser().getName());
		Log.i("tag", "提交状态开始了");
		showProgressDialog(null);
		NetworkDownload.jsonPostForCode1(Generalization_Details.this,
				"http://api.newsapp.example/api.php/App/UploadStat", parm,
				new NetworkDownload.NetworkDownloadCallBackJson() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						dismissProgressDialog();
						if (string.equals("revoke")) {
							operation.setVisibility(View.GONE);
						} else {
							gDSubmit.setText("待审核");
						}
					}

					@Override
					public void onFailure() {
						dismissProgressDialog();
					}
				});
	}

	/**
	 * Kept as fields so the dialog buttons' listeners can dismiss the dialog returned by show().
	 * Each is assigned before any of its buttons can be tapped.
	 */
	private AlertDialog show;
	private AlertDialog show1;

	private void showDialogImage() {
		// Images can be changed only in these three states; in any other state the tap does
		// nothing.
		if (detalis.getState().equals("forcheck")
				|| detalis.getState().equals("notpass")
				|| detalis.getState().equals("forpay")) {
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			View inflate = LayoutInflater.from(Generalization_Details.this)
					.inflate(R.layout.getimage_dialog, null);
			Button go_cre = (Button) inflate.findViewById(R.id.go_cre);
			Button go_album = (Button) inflate.findViewById(R.id.go_album);
			Button no_photo = (Button) inflate.findViewById(R.id.no_photo);
			go_cre.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The directory and an empty target file are created first, so the Uri to
					// currentPath points at an existing file when the camera intent starts with
					// request code 1.
					File file = new File(PublishActivity.PATH_IMG);
					if (!file.exists()) {
						file.mkdirs();
					}
					File file1 = new File(currentPath);
					if (!file1.exists()) {
						try {
							file1.createNewFile();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					startActivityForResult(
							EIntentUtil.selectTake(Uri.fromFile(file1)), 1);

				}
			});
			go_album.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Request code 0 marks an album pick for onActivityResult.
					startActivityForResult(EIntentUtil.selectPhoto(), 0);
				}
			});

			no_photo.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					show1.dismiss();
				}
			});
			dialog.setView(inflate);
			dialog.setTitle("选择图片");
			show1 = dialog.show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results that are not RESULT_OK are ignored. Code 1 takes the camera file at currentPath,
		// code 0 first resolves the picked Uri to a file path, and both then call UpdataImage.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 1) {
				getPricForCarme();
			} else if (requestCode == 0) {
				String path = EIntentUtil.getPath(this, data.getData());
				file = new File(path);
			}
			UpdataImage(requestCode);
		}
	}

	/**
	 * Points file at the camera output path that was handed to the camera as a Uri.
	 */
	private void getPricForCarme() {
		file = new File(currentPath);
	}

	private void getPricForCarme(Intent data) {
		Bundle extras = data.getExtras();
		if (extras != null) {
			bitmap = (Bitmap) extras.get("data");
			if (bitmap != null) {
				gDImage.setImageBitmap(bitmap);
				file = FileUtils.getFile();
				FileUtils.bitmapToFile(file, bitmap);
			}
		}
	}

	private void getPricForAlbum(Intent data) {
		ContentResolver resolver = getContentResolver();
		if (data != null) {
			Uri originalUri = data.getData();
			if (originalUri != null) {
				try {
					bitmap = MediaStore.Images.Media.getBitmap(resolver,
							originalUri);
					gDImage.setImageBitmap(bitmap);
					String[] proj = { MediaStore.Images.Media.DATA };
					Cursor cursor = managedQuery(originalUri, proj, null, null,
							null);
					int column_index = cursor
							.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
					cursor.moveToFirst();
					imageUrl = cursor.getString(column_index);
					file = new File(imageUrl);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Uploads file as the imageurl part. The server returns the stored address in data, which
	 * replaces imageUrl and is what upG sends. RequestParams.put throws FileNotFoundException when
	 * the file is missing, and the catch then closes the dialog and shows a failure toast.
	 */
	private void UpdataImage(int requestCode) {
		try {
			showProgressDialog("上传图片中。。");
			RequestParams requestParams = new RequestParams();
			requestParams.put("imageurl", file);
			NetworkDownload.jsonPostForCode1(Generalization_Details.this,
					"http://api.newsapp.example/api.php/App/UploadPic", requestParams,
					new NetworkDownload.NetworkDownloadCallBackJson() {

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								JSONObject response) {
							dismissProgressDialog();
							imageUrl = response.optString("data");
							Toast.makeText(Generalization_Details.this, "图片保存成功",
									Toast.LENGTH_SHORT).show();
						}

						@Override
						public void onFailure() {
							dismissProgressDialog();
						}
					});

		} catch (FileNotFoundException e) {
			e.printStackTrace();
			dismissProgressDialog();
			Toast.makeText(Generalization_Details.this, "上传图片失败",
					Toast.LENGTH_SHORT).show();
		}

	}

	private void showDTDialog(final int i) {
		if (detalis.getState().equals("forcheck")
				|| detalis.getState().equals("notpass")
				|| detalis.getState().equals("forpay")) {
			// The current time is captured when the dialog opens. Its seconds are reused for the
			// chosen moment, and delta_T becomes the lower bound for a start time.
			c = Calendar.getInstance();
			delta_T = c.getTimeInMillis();
			second = c.get(Calendar.SECOND);
			DatePickerDialog dialog = new DatePickerDialog(
					Generalization_Details.this,
					new DatePickerDialog.OnDateSetListener() {
						@Override
						public void onDateSet(DatePicker dp, int year,
								int month, int dayOfMonth) {
							// The date is stored first and the time dialog opens from its
							// callback, so setText runs only after both are chosen. The time
							// dialog uses a 12-hour display because its last argument is false.
							setData(year, month, dayOfMonth);
							TimePickerDialog tDialog = new TimePickerDialog(
									Generalization_Details.this,
									new TimePickerDialog.OnTimeSetListener() {

										@Override
										public void onTimeSet(TimePicker view,
												int hourOfDay, int minute) {
											setTime(hourOfDay, minute);
											setText(i);
										}

									}, c.get(Calendar.HOUR_OF_DAY), c
											.get(Calendar.MINUTE), false);
							tDialog.show();
						}
					}, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c
							.get(Calendar.DAY_OF_MONTH));
			dialog.show();
		}
	}

	private void setTime(int hourOfDay, int minute) {
		this.hourOfDay = hourOfDay;
		this.minute = minute;
	}

	private void setText(int i) {
		Calendar c1 = Calendar.getInstance();
		// Combines the stored date, the chosen time and the captured second into one instant. The
		// displayed text uses unpadded parts, so hour 9 and minute 5 give 9:5:00.
		c1.set(year, monthOfYear, dayOfMonth, hourOfDay, minute, second);
		switch (i) {
		case 0:
			// A start earlier than the moment the dialog opened is rejected and leaves
			// startdelta_T unchanged.
			if (delta_T > c1.getTimeInMillis()) {
				Toast.makeText(Generalization_Details.this, "时间选择错误请延后",
						Toast.LENGTH_SHORT).show();
			} else {
				startdelta_T = c1.getTimeInMillis();
				// monthOfYear is zero-based
				gDStarttime.setText(year + "-" + (monthOfYear + 1) + "-"
						+ dayOfMonth + " " + hourOfDay + ":" + minute + ":00");
			}
			break;
		case 1:
			// For example, a start of 10:00 and an end of 10:10 give 600000 ms, under the 900000
			// ms limit, so the end is rejected and the previous end text stays.
			long duration = c1.getTimeInMillis() - startdelta_T;
			// the end must be at least 15 minutes after the start
			boolean tooShort = duration < 15 * 60 * 1000;
			Log.i("tag", c1.getTimeInMillis() + "sssss"
					+ (c1.getTimeInMillis() - startdelta_T) + "ssss"
					+ startdelta_T + "bbbbbbbbbbbbbbbbbbb");
			if (tooShort) {
				Toast.makeText(Generalization_Details.this, "推送时间过短请重新选择",
						Toast.LENGTH_SHORT).show();
			} else {
				gDEndtime.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth
						+ " " + hourOfDay + ":" + minute + ":00");
			}
			break;
		}

	}

	/**
	 * Called from the date callback before the time dialog opens, so setText already has the date
	 * when the time arrives.
	 */
	private void setData(int year, int month, int dayOfMonth) {
		this.year = year;
		this.monthOfYear = month;
		this.dayOfMonth = dayOfMonth;
	}

	private void showAddressDialog() {
		if (detalis.getState().equals("forcheck")
				|| detalis.getState().equals("notpass")
				|| detalis.getState().equals("forpay")) {
			// The first tap parses provinces off the main thread, and the picker opens when
			// parsing ends. Later taps open it directly from the cached listp.
			if (listp.size() < 1) {
				getAddressMsg();
			} else {
				showD();
			}
		}
	}

	/**
	 * Builds a three-level picker: choosing a province reloads its cities, and choosing a city
	 * reloads the areas for that province and city. A spinner selects its first row once its
	 * adapter is set and laid out, which fires these listeners in turn, so all three fill without
	 * a tap.
	 */
	private void showD() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		View inflate = LayoutInflater.from(this).inflate(
				R.layout.style_address_dialog, null);
		dialog.setView(inflate);
		dialog.getContext();
		pros = (Spinner) inflate.findViewById(R.id.dialog_pro);
		citys = (Spinner) inflate.findViewById(R.id.dialog_city);
		areas = (Spinner) inflate.findViewById(R.id.dialog_area);
		Button no = (Button) inflate.findViewById(R.id.dialog_ad_dont);
		Button ok = (Button) inflate.findViewById(R.id.dialog_ad_ok);
		no.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				show.dismiss();
			}
		});
		ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// An unselected spinner stores an empty string in detalis, not null. These values
				// are what upG posts as province, city and area.
				if (pros.getSelectedItem() != null) {
					detalis.setProvince(pros.getSelectedItem().toString());
				} else {
					detalis.setProvince("");
				}
				if (citys.getSelectedItem() != null) {
					detalis.setCity(citys.getSelectedItem().toString());
				} else {
					detalis.setCity("");
				}
				if (areas.getSelectedItem() != null) {
					detalis.setArea(areas.getSelectedItem().toString());
				} else {
					detalis.setArea("");
				}
				gDAddress.setText(detalis.getProvince() + "-" + detalis.getCity()
						+ "-" + detalis.getArea());
				show.dismiss();
			}
		});
		int size = listp.size();
		List<String> strlist = new ArrayList<>();
		for (int i = 0; i < size; i++) {
			strlist.add(listp.get(i).getItem());
		}
		pros.setAdapter(new ArrayAdapter(this,
				android.R.layout.simple_spinner_item, strlist));
		pros.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				citys.setAdapter(new ArrayAdapter(Generalization_Details.this,
						android.R.layout.simple_spinner_item, AppUtils.getTown(
								pros.getSelectedItem().toString(), listp)));
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		citys.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				areas.setAdapter(new ArrayAdapter(Generalization_Details.this,
						android.R.layout.simple_spinner_item, AppUtils
								.getArea(pros.getSelectedItem().toString(),
										citys.getSelectedItem().toString(),
										listp)));
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		dialog.setTitle("请选择地址");
		show = dialog.show();
	}

	private void getAddressMsg() {
		analysisAddressMes(null);
	}

	/**
	 * AppUtils.getAddressMes runs on a new thread with the arguments shown. Its result goes to the
	 * main thread through handler, because setAdressList touches views.
	 */
	private void analysisAddressMes(final byte[] b) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				final List<Province> list = AppUtils.getAddressMes(b,
						Generalization_Details.this, 1);
				handler.post(new Runnable() {
					@Override
					public void run() {
						setAdressList(list);

					}
				});
			}
		}).start();
	}

	private void setAdressList(List<Province> listp) {
		// A parse started by an earlier tap has filled the list and opened the picker.
		if (this.listp.size() > 0) {
			return;
		}
		this.listp.addAll(listp);
		// No picker once the screen is closing.
		if (!isFinishing()) {
			showD();
		}

	}

	/**
	 * Acts on the button text set by setText or UploadStat: submit posts the edited project, pay
	 * posts the forpay state, and any other text does nothing.
	 */
	private void upG() {
		if (gDSubmit.getText().toString().equals("提交")) {
			Map<String, Object> requestParams = new HashMap<String, Object>();
			requestParams.put("pid", detalis.getPid());
			requestParams.put("uid", detalis.getUid());
			requestParams.put("company_name", detalis.getCompany_name());
			requestParams.put("projectname", gDTitle.getText().toString());
			// A freshly uploaded image address takes precedence over the project's stored one.
			requestParams.put("imageurl", imageUrl != null ? imageUrl : detalis.getImageurl());
			requestParams.put("projecturl", gDUrl.getText().toString());
			requestParams.put("totalcost", detalis.getTotalcost() + "");

			// The age code is rebuilt from the selected label rather than its row number, because
			// row numbers differ between the two lists getNewAge may load.
			int ageType = getagetype(gDAge.getSelectedItem());
			System.out.println("bbbbbbbbbbbbbbbbbb" + ageType);
			requestParams.put("age", ageType + "");

			// Gender is sent as the label text, while getSexId turned the stored value into a row
			// index when the form was filled.
			requestParams.put("gender", gDSex.getSelectedItem().toString());
			requestParams.put("province", detalis.getProvince());
			requestParams.put("city", detalis.getCity());
			requestParams.put("area", detalis.getArea());
			requestParams.put("startdate", gDStarttime.getText().toString());
			requestParams.put("enddate", gDEndtime.getText().toString());
			requestParams.put("isneedscreenshot",
					gScreenshot.isChecked() ? "1" : "0");
			// getIn and getType return null rather than an empty list when nothing is flagged.
			requestParams.put("iid", getIn());
			requestParams.put("did", getType());
			System.out.println(requestParams);
			RequestParams request = AppUtils.getParmObj(requestParams);
			showProgressDialog(null);
			NetworkDownload.jsonPostForCode1(Generalization_Details.this,
					"http://api.newsapp.example/api.php/App/ProjectUpdate", request,
					new NetworkDownload.NetworkDownloadCallBackJson() {

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								JSONObject response) {
							dismissProgressDialog();
							Toast.makeText(Generalization_Details.this,
									"提交成功", Toast.LENGTH_SHORT).show();
						}

						@Override
						public void onFailure() {
							dismissProgressDialog();
						}
					});
		} else if (gDSubmit.getText().toString().equals("付款")) {
			UploadStat("forpay");
		}
	}

	// Reads both lists that getNewAge loads: the five labels and the six of codes 2 to 5.
	private int getagetype(Object selectedItem) {
		if ("15以下".equals((String) selectedItem) || "小于15".equals((String) selectedItem)) {
			return 1;
		} else if ("15-18".equals((String) selectedItem)) {
			return 2;
		} else if ("18-20".equals((String) selectedItem)) {
			return 3;
		} else if ("20-25".equals((String) selectedItem)) {
			return 4;
		} else if ("25-30".equals((String) selectedItem)) {
			return 5;
		} else if ("15-20".equals((String) selectedItem)) {
			return 7;
		} else if ("20-30".equals((String) selectedItem)) {
			return 8;
		} else if ("30以上".equals((String) selectedItem)) {
			// 30以上 appears in both age lists and maps to 6 either way; an unrecognized label also
			// returns 0.
			return 6;
		} else if ("不限".equals((String) selectedItem)) {
			return 0;
		}
		return 0;
	}

	/**
	 * Hashes the string's bytes in the platform default charset with whatever algorithm md was
	 * created for, and returns lowercase hex. digest also resets md, so the same instance can be
	 * reused.
	 */
	public static String MD5(String strSrc, MessageDigest md) {
		String strDes = null;

		byte[] bt = strSrc.getBytes();
		md.update(bt);
		strDes = bytes2Hex(md.digest()); // to HexString
		return strDes;
	}

	/**
	 * Masks each byte with 0xFF so negative values are not sign-extended, and pads each to two
	 * digits. For example, -1 gives ff and 10 gives 0a.
	 */
	private static String bytes2Hex(byte[] bts) {
		String des = "";
		String tmp = null;
		for (int i = 0; i < bts.length; i++) {
			tmp = (Integer.toHexString(bts[i] & 0xFF));
			if (tmp.length() == 1) {
				des += "0";
			}
			des += tmp;
		}
		return des;
	}

	/**
	 * Collects the did of every flagged type from IIData. The null check covers the case where
	 * IIData was never given a type list.
	 */
	private List<Integer> getType() {
		List<Integer> listi = new ArrayList<>();
		List<EType> etypelist = IIData.getIIData().getEtypelist();
		if (etypelist != null) {

			int size = etypelist.size();
			for (int i = 0; i < size; i++) {
				EType e = etypelist.get(i);
				if (e.isOpt_for()) {
					listi.add(e.getDid());
				}
				Log.i("tag", "a" + etypelist.toString() + "aa" + listi);
			}

		}
		if (listi.size() < 1) {
			listi = null;
		}

		return listi;
	}

	/**
	 * Collects the iid of every flagged interest. Unlike getType it calls size without a null
	 * check, so it depends on markIn having stored a list.
	 */
	private List<Integer> getIn() {
		List<Integer> listi = new ArrayList<>();
		List<Industry> list = IIData.getIIData().getIndustryList();
		int size = list.size();
		for (int i = 0; i < size; i++) {
			Industry in = list.get(i);
			if (in.isOpt_for()) {
				listi.add(in.getIid());
			}
		}
		Log.i("tag", "b" + list.toString() + "bb" + listi);
		if (listi.size() < 1) {
			listi = null;
		}
		return listi;
	}

	/**
	 * Maps 男 to 1, 女 to 2 and anything else to 0, matching the rows of the gender spinner.
	 */
	public int getSexId(String sex) {

		if (sex.equals("男"))
			return 1;
		if (sex.equals("女"))
			return 2;
		return 0;

	}
}
