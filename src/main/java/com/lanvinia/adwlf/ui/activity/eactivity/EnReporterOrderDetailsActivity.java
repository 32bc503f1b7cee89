/*
 * Shows the details of one activity registration from a JSON string passed in the starting intent.
 * onCreateDataForView reads the extra under REPORTERORDERDETAILS and hands it to setData. setData
 * fills the injected text views, builds a services line from two flags, and draws a QR code when
 * the data carries one.
 */
package com.lanvinia.adwlf.ui.activity.eactivity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.lanvinia.adwlf.R;
import com.lanvinia.adwlf.ui.activity.basic.SuperActivity;
import com.lanvinia.adwlf.utils.QRUtils;

import java.sql.Date;
import java.text.SimpleDateFormat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 报名信息详情界面
 */
public class EnReporterOrderDetailsActivity extends SuperActivity {
    /**
     * Intent extra key whose value must be the order as JSON text.
     */
    public static final String REPORTERORDERDETAILS = "reporterorder";

    @InjectView(R.id.textviewl)
    TextView textviewl;
    @InjectView(R.id.act_link_name)
    TextView actLinkName;
    @InjectView(R.id.act_link_phone)
    TextView actLinkPhone;
    @InjectView(R.id.act_name)
    TextView actName;
    @InjectView(R.id.act_time)
    TextView actTime;
    @InjectView(R.id.act_site)
    TextView actSite;
    @InjectView(R.id.act_scale)
    TextView actScale;
    @InjectView(R.id.act_direction)
    TextView actDirection;
    @InjectView(R.id.act_serve)
    TextView actServe;
    @InjectView(R.id.hint_erweima)
    TextView hintErweima;
    @InjectView(R.id.sign_tdc)
    ImageView signTdc;

    @Override
    public void onCreateDataForView() {
        setTitle(R.id.act_order_title, "活动详情");
        String reporterorederdetails = getIntent().getStringExtra(REPORTERORDERDETAILS);
        System.out.println(reporterorederdetails);
        // Only JSONException is caught: text that isn't a JSON object fails at parse, before any
        // view is filled, so the screen keeps its layout defaults.
        try {
            setData(reporterorederdetails);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * 设置数据
     */
    private void setData(String reporterorederdetails) throws JSONException {
        JSONObject object = new JSONObject(reporterorederdetails);
        actLinkName.setText(object.optString("contact"));
        actLinkPhone.setText(object.optString("telephone"));
        actName.setText(object.optString("activity_text"));
        // activity_time is in seconds and Date wants milliseconds; e.g. 60 becomes 60000 ms, one
        // minute past the epoch. A missing key gives 0, which formats as the epoch in the device's
        // time zone.
        Date date = new Date(object.optLong("activity_time") * 1000);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        actTime.setText(sdf.format(date));
        actSite.setText(object.optString("activity_addr"));
        // optString gives "" for a missing key, so the text is then just 人.
        actScale.setText(object.optString("activity_scale") + "人");
        actDirection.setText(object.optString("activity_type_str"));

        // With both flags at 1 the text is 接受自动调整,接受软文辅助发布业务; with only the second it has no
        // leading comma; with neither it stays empty.
        StringBuffer servies = new StringBuffer();
        int is_auto_change = object.optInt("is_auto_change");
        if (is_auto_change == 1) {
            // 接受自动调整
            servies.append("接受自动调整");
        }
        int is_release_service = object.optInt("is_release_service");
        if (is_release_service == 1) {
            // 接受软文辅助发布
            if(!TextUtils.isEmpty(servies)) {
                servies.append(",");
            }
            servies.append("接受软文辅助发布业务");
        }
        actServe.setText(servies.toString());
        // 二维码的数据
        String qr_code = object.optString("qrcode");
        // optString gives "" for a missing key and the text "null" for a JSON null; the QR image
        // is built and the hint shown only for a real value.
        if (!TextUtils.isEmpty(qr_code) && !"null".equals(qr_code)) {
            System.out.println("二维码链接" + qr_code);
            QRUtils utils = new QRUtils();
            utils.createQRImage(qr_code, signTdc);
            hintErweima.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setThisContentView() {
        setContentView(R.layout.activity_reporter_order_part);
    }

    @Override
    protected boolean isEnterpriseActivity() {
        return true;
    }
}
