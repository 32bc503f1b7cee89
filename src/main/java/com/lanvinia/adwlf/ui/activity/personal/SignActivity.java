/*
 * Runs a daily sign-in screen. On creation it binds the views, sets the title and click handlers,
 * then fetches the user's sign-in record by uid. The response fills in the total score and marks
 * each signed day on the calendar. If any entry falls on the server's current day, the sign button
 * switches to its signed look. Tapping the button posts a sign-in only when the calendar reports
 * none for today; on success it updates the button, score and calendar and sends a broadcast. The
 * server time and per-sign points saved by the fetch are reused there; before a successful fetch
 * they are 0 and null, so no points are added.
 */
package com.lanvinia.adwlf.ui.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvinia.adwlf.AppContext;
import com.lanvinia.adwlf.R;
import com.lanvinia.adwlf.base.BaseActivity;
import com.lanvinia.adwlf.net.NetworkDownload;
import com.lanvinia.adwlf.ui.activity.BaseWebActivity;
import com.lanvinia.adwlf.util.EToastUtil;
import com.lanvinia.adwlf.util.EshareLoger;
import com.lanvinia.adwlf.utils.AppUtils;
import com.loopj.android.http.RequestParams;
import com.seesmile.demos.ecalendar.ECalendarView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SignActivity extends BaseActivity {

    private TextView tv_score;
    private ECalendarView cv;
    private TextView tv_sign;
    private TextView tv_title;
    private ImageView iv_back;
    /**
     * Server time in seconds from the last fetch; it is multiplied by 1000 each time a Date is
     * built from it.
     */
    private long currentTime;
    /**
     * Points one sign-in earns, as server text; added to the shown total after a sign-in succeeds.
     */
    private String currentSignScore;
    private ImageView signHelpimageVIew;
    /**
     * Help page address from the server; the help icon opens it only when non-empty.
     */
    private String helpUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
        initListener();

        // The request runs after the listeners are set, so the buttons already respond while data
        // loads.
        getSignData();

    }


    private void initView() {
        setContentView(R.layout.activity_sign);
        tv_score = (TextView) findViewById(R.id.sign_tv_score);
        cv = (ECalendarView) findViewById(R.id.sign_calendar);
        tv_sign = (TextView) findViewById(R.id.sign_tv_sign);
        tv_title = (TextView) findViewById(R.id.title_name);
        iv_back = (ImageView) findViewById(R.id.title_back);
        signHelpimageVIew = (ImageView) findViewById(R.id.sign_help_iv);
        // Kept hidden until the sign-in data arrives, since helpUrl is empty before then.
        signHelpimageVIew.setVisibility(View.GONE);

    }

    private void initListener() {
        tv_sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A request is sent only when the calendar reports no sign-in for today; otherwise
                // a toast reports it.
                if (cv.isSign()) {
                    EToastUtil.show(SignActivity.this, "您今天已经签到了！");
                } else {
                    setSignToday();
                }
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SignActivity.this.finish();
            }
        });

        signHelpimageVIew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps before a successful fetch do nothing, because helpUrl is still empty.
                if (!TextUtils.isEmpty(helpUrl)) {
                    Intent intent = new Intent(SignActivity.this, BaseWebActivity.class);
                    intent.putExtra("title", "签到说明");
                    intent.putExtra("url", helpUrl);
                    startActivity(intent);
                }
            }
        });

    }


    /**
     * 获得签到数据
     */
    private void getSignData() {

        showProgressDialog("正在获取签到信息。。。");
        String uid = AppContext.getInstance().getPEUser().getUid();
        EshareLoger.logI("uid:" + uid);
        RequestParams params = new RequestParams();
        // Concatenating with "" turns a null uid into the text "null" rather than failing here.
        params.add("uid", "" + uid);
        NetworkDownload.jsonGet(this, "http://api.news.example/api.php/App/SigninInfos", params, new NetworkDownload.NetworkDownloadCallBackJson() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) throws JSONException {

                //成功后再显示帮助说明
                signHelpimageVIew.setVisibility(View.VISIBLE);

                EshareLoger.logI("获取的签到信息为：" + response.toString());
                // setSignUI may hide the help icon again when no help address is returned.
                setSignUI(response);
                // JSON errors are caught inside setSignUI, so the dialog is still dismissed.
                dismissProgressDialog();
            }

            @Override
            public void onFailure() {
                //失败后无连接，则隐藏说明
                signHelpimageVIew.setVisibility(View.GONE);

                // On failure the score and calendar stay unfilled.
                EshareLoger.logI("获取签到信息失败");
                dismissProgressDialog();
            }
        });
    }


    /**
     * 设置UI签到数据
     */
    private void setSignUI(JSONObject response) {
        try {
            //签到总分
            String currentScore = response.getJSONObject("data").optString("score");
            // An empty field and the literal text "null" both show as 0 instead of a blank or
            // "null".
            if (TextUtils.isEmpty(currentScore) || "null".equals(currentScore)) {
                currentScore = "0";
            }
            tv_score.setText(currentScore);
            // optLong gives 0 when the field is absent, which would place the calendar at the
            // epoch.
            currentTime = response.getJSONObject("data").optLong("currenttime");
            // getJSONArray throws if scoreinfo is absent, and the catch then skips every later
            // step, including helpUrl and the calendar.
            JSONArray array = response.getJSONObject("data").getJSONArray("scoreinfo");

            //帮助连接
            helpUrl = response.getJSONObject("data").optString("signedhelpurl");

            //当前签到分数
            currentSignScore = response.getJSONObject("data").optString("currentscore");


            //连接非空时才显示帮助说明
            signHelpimageVIew.setVisibility(TextUtils.isEmpty(helpUrl) ? View.GONE : View.VISIBLE);

            EshareLoger.logI("currentScore = " + currentSignScore);
            // Date-only format, so entries match today by calendar day: two stamps hours apart on
            // the same day compare equal.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String currentDay = sdf.format(new Date(currentTime * 1000));
            cv.setcurrTime(currentTime * 1000);
            // One Date is reused: setCalendarData receives it first, then the loop overwrites its
            // time for each entry.
            Date date = new Date(currentTime * 1000);
            cv.setCalendarData(date);
            // Each entry marks its own day; an entry on the current day also switches the button
            // to signed.
            for (int i = 0; i < array.length(); i++) {
                date.setTime(array.getJSONObject(i).optLong("datetime_stamp") * 1000);
                cv.signAtday(date);
                EshareLoger.logI("format:" + sdf.format(date));
                if (currentDay.equals(sdf.format(date))) {
                    EshareLoger.logI("当前签到了");
                    tv_sign.setText("已签");
                    tv_sign.setBackgroundResource(R.mipmap.icon_sign_yes);
                    cv.setSignSuccess();
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initData() {
        tv_title.setText("签到");
    }

    /**
     * 给后台发送当天签到成功请求
     */
    private void setSignToday() {
        RequestParams params = new RequestParams();
        Map<String, String> map = new HashMap<>();
        map.put("uid", AppContext.getInstance().getPEUser().getUid());
        // Replaces the empty params with the ones AppUtils builds from the map.
        params = AppUtils.getParm(map);
        showProgressDialog("签到中。。。");
        NetworkDownload.jsonPostForCode1(this, "http://api.news.example/api.php/App/UserSignin", params, new NetworkDownload.NetworkDownloadCallBackJson() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) throws JSONException {
                EshareLoger.logI("设置签到成功:" + response.toString());
                tv_sign.setText("已签");
                tv_sign.setBackgroundResource(R.mipmap.icon_sign_yes);
                cv.setSignSuccess();
                //设置 签到分数
                if (!tv_score.getText().toString().equals("未知") && !TextUtils.isEmpty(currentSignScore)
                        && TextUtils.isDigitsOnly(currentSignScore)) {
                    // Adds the per-sign points to the shown total, e.g. 120 plus 5 shows 125; a
                    // label reading 未知, or points not given, leave it as it is.
                    tv_score.setText("" + (Integer.valueOf(tv_score.getText().toString()) + Integer.valueOf(currentSignScore)));
                }
                // Marks the day from the last fetched server time, not the device clock.
                cv.signAtday(new Date(currentTime * 1000));
                EToastUtil.show(SignActivity.this, "签到成功");
                Intent intent = new Intent();
                // Receivers registered for this action are notified after a successful sign-in.
                intent.setAction("com.brocast.money");
                sendBroadcast(intent);
                dismissProgressDialog();
            }

            @Override
            public void onFailure() {
                // The button keeps its unsigned state, so another tap sends the request again.
                dismissProgressDialog();
                EshareLoger.logI("设置签到失败");
            }
        });
    }


}
