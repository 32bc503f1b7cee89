/*
 * Configures the shared EnShowActivity screen for finding reporters, with two filter labels, the
 * reporter data URL and adapter type 5. The starting Intent supplies a time and a province, city
 * and area, each as a name and a numeric code. setReporterParams adds the codes and the time to
 * each data request, and all seven values are forwarded when the require button opens
 * EnRequireReporterAcitvity. A label tap saves its index and opens selectType with 1 or 2, and
 * onFinishSelect writes the chosen value over that label.
 */
package com.lanvinia.adwlf.ui.activity.eactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvinia.adwlf.AppContext;
import com.lanvinia.adwlf.EnConstants;
import com.lanvinia.adwlf.R;
import com.lanvinia.adwlf.bean.ReporterTypeSectionBean;
import com.lanvinia.adwlf.net.EnWebUtil;
import com.lanvinia.adwlf.util.EToastUtil;
import com.lanvinia.adwlf.utils.AESUtils;
import com.lanvinia.adwlf.utils.EnSelectUtil;
import com.lanvinia.adwlf.utils.JsonUtils;
import com.lanvinia.adwlf.view.SelectView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EnShowReporterActivity extends EnShowActivity {
    private List<String> mlistText;
    private int mIndex;
    /**
     * Intent extra keys, used both to read this screen's filters and to pass them on to
     * EnRequireReporterAcitvity.
     */
    public static final String TIME = "r_time";
    public static final String PROVINCE = "r_province";
    public static final String CITY = "r_city";
    public static final String AREA = "r_area";
    public static final String PROVINCENUM = "r_provincenum";
    public static final String CITYNUM = "r_citynum";
    public static final String AREANUM = "r_areanum";
    private long time;
    private String province;
    private String city;
    private String area;
    /**
     * Numeric region codes: 0 means none was given, and it is sent as an empty parameter.
     */
    private int provincenum;
    private int citynum;
    private int areanum;

    @Override
    int getAdapterType() {
        return 5;
    }

    @Override
    String[] getDataUrl() {
        return EnConstants.URL_GET_REPORTER;
    }

    private TextView tv_require;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike the media screen, this one makes both the select bar and the ly_show_select
        // layout visible.
        selectView.setVisibility(View.VISIBLE);
        LinearLayout ly_order = (LinearLayout) findViewById(R.id.ly_show_select);
        tv_require = (TextView) findViewById(R.id.tv_required);
        tv_require.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same status check as EnShowMediaActivity. Status "230" with a selected resource
                // opens the require screen; any other status opens EnpriseInfoActivity, after a
                // toast for the three listed codes.
                String status = AppContext.getInstance().getPEUser().getStatus();
                if ("230".equals(status)) {
                    if (EnSelectUtil.getCount() > 0) {
                        // Passes on the filter values exactly as this screen received them, so the
                        // require screen sees the same time and region.
                        Intent intent = new Intent(EnShowReporterActivity.this,EnRequireReporterAcitvity.class);
                        intent.putExtra(TIME,time);
                        intent.putExtra(PROVINCE,province);
                        intent.putExtra(CITY,city);
                        intent.putExtra(AREA,area);
                        intent.putExtra(PROVINCENUM,provincenum);
                        intent.putExtra(CITYNUM,citynum);
                        intent.putExtra(AREANUM,areanum);
                        startActivity(intent);
                    } else {
                        EToastUtil.show(EnShowReporterActivity.this, "请先选择资源");
                    }
                } else {
                    if ("229".equals(status)) {
                        Toast.makeText(EnShowReporterActivity.this, "你的账号信息待审核", Toast.LENGTH_SHORT).show();
                    } else if ("478".equals(status)) {
                        Toast.makeText(EnShowReporterActivity.this, "你的账号信息审核未通过", Toast.LENGTH_SHORT).show();
                    } else if ("479".equals(status)) {
                        Toast.makeText(EnShowReporterActivity.this, "你的账号信息待上传", Toast.LENGTH_SHORT).show();
                    }
                    startActivity(new Intent(EnShowReporterActivity.this, EnpriseInfoActivity.class));
                }
            }
        });
        ly_order.setVisibility(View.VISIBLE);
        setShowTitle("找记者");
        mlistText = new ArrayList<>();
        mlistText.add("媒体类型");
        mlistText.add("媒体板块");
        selectView.setSelectText(mlistText);
        selectView.setItemClickListener(new SelectView.OnItemClickListener() {
            @Override
            public void onItemClick(int index) {
                mIndex = index;
                switch (index) {
                    case 0:
                        // Index 0 opens selectType(1) and index 1 opens selectType(2); any other
                        // index does nothing but still updates mIndex.
                        selectType(1);
                        break;
                    case 1:
                        selectType(2);
                        break;
                }
            }
        });

        // The extras are read after the listener is set, which works because the click handler
        // reads the fields only when tapped. Missing extras leave time and the codes at 0 and the
        // names null.
        Intent intent = getIntent();
        time = intent.getLongExtra(TIME,0);
        province = intent.getStringExtra(PROVINCE);
        city = intent.getStringExtra(CITY);
        area = intent.getStringExtra(AREA);
        provincenum = intent.getIntExtra(PROVINCENUM,0);
        citynum = intent.getIntExtra(CITYNUM,0);
        areanum = intent.getIntExtra(AREANUM,0);

    }

    @Override
    public void onFinishSelect(String value) {
        // set replaces the label at mIndex, e.g. a value picked under "媒体板块" becomes the second
        // label.
        mlistText.set(mIndex, value);
        selectView.setSelectText(mlistText);
    }

    @Override
    public void onCreateDataForView() {

    }

    /**
     * Posts two dictionary lookups, with keys "ACTIVITY_TYPE" and "MEDIA_SECTION". Each reply's
     * data field is decrypted into a JSON array, and the select view is shown on success; the
     * failure callbacks do nothing.
     */
    private void getSelectData() {
        RequestParams params1 = new RequestParams();
        params1.put("key", "ACTIVITY_TYPE");
        EnWebUtil.getInstance().post(this, new String[]{"DictionaryItem", "findListDictionaryItem"}, params1, new EnWebUtil.AesListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    String data = object.optString("data");
                    String res = AESUtils.decrypt(data);
                    System.out.println(res);
                    JSONArray jsonArray = new JSONArray(res);
                    JsonUtils.getBeanList(jsonArray, ReporterTypeSectionBean.class);
                    selectView.setVisibility(View.VISIBLE);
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
        RequestParams params2 = new RequestParams();
        params2.put("key", "MEDIA_SECTION");
        EnWebUtil.getInstance().post(this, new String[]{"DictionaryItem", "findListDictionaryItem"}, params2, new EnWebUtil.AesListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    String data = object.optString("data");
                    String res = AESUtils.decrypt(data);
                    JSONArray jsonArray = new JSONArray(res);
                    JsonUtils.getBeanList(jsonArray, ReporterTypeSectionBean.class);

                    selectView.setVisibility(View.VISIBLE);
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

    @Override
    public void setThisContentView() {
    }

    @Override
    public RequestParams setReporterParams(RequestParams params) {
        // Maps an unset code to an empty string, so provincenum 0 sends province="" while 11 sends
        // province=11. activity_time always goes as the long from the Intent, or 0 if none was
        // passed.
        params.put("province", provincenum==0?"":provincenum);
        params.put("city",citynum==0?"":citynum);
        params.put("country",areanum==0?"":areanum);
        params.put("activity_time",time);
        return params;
    }
}
