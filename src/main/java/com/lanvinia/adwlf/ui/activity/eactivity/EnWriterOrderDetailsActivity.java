/*
 * Shows a writer order's end date, word count, title and requirements from a JSON string passed in
 * the intent. setData parses it and fills the four injected TextViews. A malformed string is
 * caught in onCreateDataForView, leaving the views as the layout set them.
 */
package com.lanvinia.adwlf.ui.activity.eactivity;

import android.widget.TextView;

import butterknife.InjectView;

import com.lanvinia.adwlf.R;
import com.lanvinia.adwlf.ui.activity.basic.SuperActivity;

import java.sql.Date;
import java.text.SimpleDateFormat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 写手部分订单
 */
public class EnWriterOrderDetailsActivity extends SuperActivity {

    /**
     * Intent extra key holding the order as a JSON object string.
     */
    public final static String WRITERORDERDETAILS = "writerorder";

    @InjectView(R.id.end_time)
    TextView endTime;

    @InjectView(R.id.text_num)
    TextView textNum;

    @InjectView(R.id.article_title)
    TextView articleTitle;

    @InjectView(R.id.article_need)
    TextView articleNeed;

    @Override
    public void onCreateDataForView() {

        setTitle(R.id.writer_order_details, "撰写详情");

        String stringExtra = getIntent().getStringExtra(WRITERORDERDETAILS);

        System.out.println(stringExtra);
        try {
            setData(stringExtra);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void setData(String stringExtra) throws JSONException {
        JSONObject object = new JSONObject(stringExtra);
        long endSeconds = object.optLong("end_time");
        // end_time is in seconds, so 86400 becomes 86,400,000 ms, one day after the epoch,
        // formatted in the device's time zone; an absent field reads as 0.
        Date date = new Date(1000 * endSeconds);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        endTime.setText(sdf.format(date));
        textNum.setText(object.optString("word_count"));
        articleTitle.setText(object.optString("requires_title"));
        articleNeed.setText(object.optString("creations_desc"));
    }

    @Override
    public void setThisContentView() {
        setContentView(R.layout.activity_writer_order_part);
    }

    @Override
    protected boolean isEnterpriseActivity() {
        return true;
    }
}
