/*
 * Shows one WeChat order whose details arrive as a JSON string in the WEIXINORDERDETAILS extra.
 * onCreateDataForView sets the title and hands the string to setData. setData fills the start
 * date, the position label from getPost, the title, the cover and qualification images and the
 * HTML body. An absent image hides its hint label instead of loading it. Text that cannot be
 * parsed as a JSON object is only printed as a stack trace, so the views keep their layout
 * defaults.
 */
package com.lanvinia.adwlf.ui.activity.eactivity;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.lanvinia.adwlf.R;
import com.lanvinia.adwlf.control.ImageLoaderOptionsControl;
import com.lanvinia.adwlf.ui.activity.basic.SuperActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.sql.Date;
import java.text.SimpleDateFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class EnWeixinOrderDetailsActivity extends SuperActivity {
	@InjectView(R.id.weixin_start_time)
	TextView weixinStartTime;
	@InjectView(R.id.optin_type)
	TextView optinType;
	@InjectView(R.id.weixin_title)
	TextView weixinTitle;
	@InjectView(R.id.textview_imagehint)
	TextView textviewImagehint;
	@InjectView(R.id.weixin_image)
	ImageView weixinImage;
	@InjectView(R.id.textview_chint)
	TextView textviewChint;
	@InjectView(R.id.weixin_context)
	WebView weixinContext;


	@InjectView(R.id.textview_imageuhint)
	TextView textviewImageuhint;
	@InjectView(R.id.qualification_pic)
	ImageView qualificationPic;
	/**
	 * Intent extra key under which callers pass the order as a JSON object string.
	 */
	public static final String WEIXINORDERDETAILS="weixinorder";

	@Override
	protected boolean isEnterpriseActivity() {
		return true;
	}

	@Override
	public void onCreateDataForView() {
		setTitle(R.id.weixin_order_details_title,"微信详情");
		String data = getIntent().getStringExtra(WEIXINORDERDETAILS);
		System.out.println(data);
		try {
			setData(data);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Parsing is the only step that can throw. Every field read after it uses an opt method that
	 * returns 0 or an empty string for a missing key.
	 */
	private void setData(String data) throws JSONException {
		JSONObject json=new JSONObject(data);
		// start_time is in seconds and multiplied by 1000 for Date. A missing value of 0 formats
		// as the epoch day.
		Date curDate = new Date(json.optLong("start_time")*1000);
		SimpleDateFormat format= new SimpleDateFormat("yyyy-MM-dd");
		weixinStartTime.setText(format.format(curDate));
		// position is turned into a label by getPost. A missing key reads as 0 and so gets the
		// fallback label.
		optinType.setText(getPost(json.optInt("position")));
		weixinTitle.setText(json.optString("title"));
		String coverPicUrl = json.optString("cover_pic");
		// Each image section is loaded only when its URL is non-empty. Otherwise only its hint
		// label is hidden, and the ImageView stays empty.
		if(TextUtils.isEmpty(coverPicUrl)){
			textviewImagehint.setVisibility(View.GONE);

		}else {
			ImageLoader.getInstance().displayImage(coverPicUrl,weixinImage, ImageLoaderOptionsControl.getOptions());
		}
		String qualificationUrl = json.optString("qualifications_pic");
		if(TextUtils.isEmpty(qualificationUrl)){
			textviewImageuhint.setVisibility(View.GONE);
		}else {
			ImageLoader.getInstance().displayImage(qualificationUrl,qualificationPic, ImageLoaderOptionsControl.getOptions());
		}
		weixinContext.setVerticalScrollBarEnabled(false);
		weixinContext.setVisibility(View.VISIBLE);
		// The body is taken from the "text" key and wrapped with a style that limits images to 96%
		// width at their own aspect ratio, so wide pictures fit the screen.
		weixinContext.loadDataWithBaseURL(null, "<html><style>\n img {max-width: 96%;height: auto;}\n</style><body>"+json.optString("text")+"</body></html>", "text/html", "UTF-8", null);

	}
	/**
	 * 推文位置
	 */
	private String getPost(int position) {
		// Maps the position code to its label: 1 single article, 2 lead of a multi-article post, 3
		// second item, 4 any later item. Every other value, for example 0 or 5, gives the "type
		// not recognized" label from the default branch.
		String post;
		switch (position) {
			case 1:
				post = "单图文";
				break;
			case 2:
				post = "多图文头条";
				break;
			case 3:
				post = "多图文次条";
				break;
			case 4:
				post = "多图文N条";
				break;
			default:
				post = "无法识别类型";
				break;
		}
		return post;
	}

	@Override
	public void setThisContentView() {
		setContentView(R.layout.activity_weixin_order_part);

	}
}
