/*
 * Shows one Weibo order whose details arrive as a JSON string in the WEIBOORDERDETAILS extra.
 * onCreateDataForView sets the title and hands the string to setData. setData parses it once and
 * fills the date, send type, title, HTML body, qualification image and picture grid. Sections
 * whose data is absent are not filled, and their label text is hidden. Text that is not a JSON
 * object is only printed as a stack trace, leaving all views as the layout defines them.
 */
package com.lanvinia.adwlf.ui.activity.eactivity;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.lanvinia.adwlf.R;
import com.lanvinia.adwlf.adapter.enadapter.EnWeiboPicAdapter;
import com.lanvinia.adwlf.control.ImageLoaderOptionsControl;
import com.lanvinia.adwlf.ui.activity.basic.SuperActivity;
import com.lanvinia.adwlf.view.MyGridView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.sql.Date;
import java.text.SimpleDateFormat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EnWeixboOrderDetailsActivity extends SuperActivity {
	@InjectView(R.id.weibo_start_time)
	TextView weiboStartTime;
	@InjectView(R.id.weibo_send_type)
	TextView weiboSendType;
	@InjectView(R.id.weibo_title)
	TextView weiboTitle;
	@InjectView(R.id.weibo_content)
	WebView weiboContent;
	@InjectView(R.id.weibo_images_above)
	MyGridView weiboImagesAbove;
	@InjectView(R.id.peitu)
	TextView peitu;

	@InjectView(R.id.textview_weibohint)
	TextView textviewWeiboHint;
	@InjectView(R.id.qualification_file)
	ImageView qualificationFile;

	/**
	 * Intent extra key under which callers pass the order as a JSON object string.
	 */
	public static final String WEIBOORDERDETAILS="weiboorder";

	@Override
	protected boolean isEnterpriseActivity() {
		return true;
	}
@Override
public void onCreateDataForView() {
	setTitle(R.id.weixin_order_part_title,"微博详情");
	String data = getIntent().getStringExtra(WEIBOORDERDETAILS);
	System.out.println(data);
	try {
		setData(data);
	} catch (JSONException e) {
		e.printStackTrace();
	}
}
/**
 * Only the JSONObject constructor can throw here. The opt calls return 0, an empty string or null
 * for missing keys, so a partial object still fills every view.
 */
private void setData(String data) throws JSONException {
	JSONObject json=new JSONObject(data);
	// start_time is taken as seconds since the epoch and scaled to milliseconds. A missing key
	// gives 0, which formats as the epoch's own day in the device time zone.
	Date curDate = new Date(json.optLong("start_time")*1000);
	SimpleDateFormat format= new SimpleDateFormat("yyyy-MM-dd");
	weiboStartTime.setText(format.format(curDate));
	// Only straight_type 1 is shown as a repost ("转发"). Any other value, including a missing key
	// read as 0, is shown as a direct post ("直发").
	weiboSendType.setText(json.optInt("straight_type")==1?"转发":"直发");
	weiboTitle.setText(json.optString("title"));
	weiboContent.setVerticalScrollBarEnabled(false);
	weiboContent.setVisibility(View.VISIBLE);
	// The body HTML is wrapped in a page whose style caps images at 96% of the width, with the
	// height scaled to keep their proportions. A null base URL means relative links in the body
	// have no base to resolve against.
	weiboContent.loadDataWithBaseURL(null, "<html><style>\n img {max-width: 96%;height: auto;}\n</style><body>"+json.optString("content")+"</body></html>", "text/html", "UTF-8", null);
	String qualificationUrl = json.optString("qualifications_pic");
	// An empty or missing qualification URL hides only the hint label; the image view is left with
	// no image loaded.
	if(TextUtils.isEmpty(qualificationUrl)){

		textviewWeiboHint.setVisibility(View.GONE);
	}else {
		ImageLoader.getInstance().displayImage(qualificationUrl,qualificationFile, ImageLoaderOptionsControl.getOptions());
	}
	JSONArray straight_pic_arr = json.optJSONArray("straight_pic");
	// optJSONArray gives null when the key is absent or not an array. Both that case and an empty
	// array hide the pictures label and give the grid no adapter.
	if(straight_pic_arr!=null&&straight_pic_arr.length()>0){
		weiboImagesAbove.setAdapter(new EnWeiboPicAdapter(straight_pic_arr, this));
	}else {
		peitu.setVisibility(View.GONE);
	}
}

	@Override
	public void setThisContentView() {
		setContentView(R.layout.activity_weibo_order_part);
	}
}
