/*
 * Shows one article order that arrives as a JSON string: its date range, title, keywords, optional
 * link, HTML body and two yes/no flags. onCreateDataForView reads the intent extra and hands it to
 * setData, which parses it and fills the injected views. The layout from setThisContentView and
 * the injected fields must therefore be ready before it runs.
 */
package com.lanvinia.adwlf.ui.activity.eactivity;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.lanvinia.adwlf.R;
import com.lanvinia.adwlf.ui.activity.basic.SuperActivity;

import java.sql.Date;
import java.text.SimpleDateFormat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：软文详情
 */
public class EnMediaOrderDetailsActivity extends SuperActivity {
    /**
     * Intent extra key under which callers put the order JSON.
     */
    public static final String MEDIAORDERDETAILS="mediaorder";
    @InjectView(R.id.advertorial_time)
    TextView advertorialTime;
    @InjectView(R.id.advertorial_title)
    TextView advertorialTitle;
    @InjectView(R.id.advertorial_antistop)
    TextView advertorialAntistop;
    @InjectView(R.id.advertorial_link)
    TextView advertorialLink;
    @InjectView(R.id.advertorial_link_hint)
    TextView advertorialLinkHint;
    @InjectView(R.id.advertorial_context)
    WebView advertorialContext;
    @InjectView(R.id.zhuanzai)
    ImageView zhuanzai;
    @InjectView(R.id.xiugai)
    ImageView xiugai;

    @Override
    public void onCreateDataForView() {
        setTitle(R.id.advertorial_order_title,"软文详情");
        String mediaOrderDetails = getIntent().getStringExtra(MEDIAORDERDETAILS);
        System.out.println(mediaOrderDetails);
        try {
            // A malformed string raises JSONException, which is caught below and leaves the views
            // as the layout defines them.
            setData(mediaOrderDetails);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void setData(String mediaOrderDetails) throws JSONException {
       JSONObject jsonObject=new JSONObject(mediaOrderDetails);
        // Timestamps are in seconds and are scaled to milliseconds. For example, 86400 becomes
        // 86400000 ms and formats as 1970-01-02 in UTC; a missing key gives 0, the epoch.
        Date startDate=new Date(jsonObject.optLong("start_time") * 1000);
        Date enddate=new Date(jsonObject.optLong("end_time") * 1000);
        SimpleDateFormat formatDate=new SimpleDateFormat("yyyy-MM-dd");
        advertorialTime.setText(formatDate.format(startDate)+"至"+formatDate.format(enddate));
        advertorialTitle.setText(jsonObject.optString("title"));
        advertorialAntistop.setText(jsonObject.optString("keyword"));
        String url = jsonObject.optString("url");
        // The link row is shown only when url is non-empty. optString yields an empty string for a
        // missing key, so the row then keeps its layout visibility.
        if (!TextUtils.isEmpty(url)) {
            advertorialLinkHint.setVisibility(View.VISIBLE);
            advertorialLink.setVisibility(View.VISIBLE);
            advertorialLink.setText(url);
        }
        advertorialContext.setVerticalScrollBarEnabled(false);
        advertorialContext.setVisibility(View.VISIBLE);
        // Wraps the body in a page whose style caps images at 96% width, so wide images scale down
        // instead of overflowing the view.
        advertorialContext.loadDataWithBaseURL(null, "<html><style>\n img {max-width: 96%;height: auto;}\n</style><body>" + jsonObject.optString("content") +"</body></html>", "text/html", "UTF-8", null);
        // Only the integer 1 shows the checked icon; 0, a missing key or any other number shows
        // the plain one.
        zhuanzai.setImageResource("1".equals(jsonObject.optInt("is_reprint")+"")? R.mipmap.option_ok:R.mipmap.option);
        xiugai.setImageResource("1".equals(jsonObject.optInt("is_edit")+"")? R.mipmap.option_ok:R.mipmap.option);
    }

    @Override
    public void setThisContentView() {
        setContentView(R.layout.activity_advertorial_order_part);
    }

    @Override
    protected boolean isEnterpriseActivity() {
        return true;
    }
}
