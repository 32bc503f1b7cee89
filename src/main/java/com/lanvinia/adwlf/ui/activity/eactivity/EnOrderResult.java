/*
 * Shows the media and result text of one order line passed in as JSON, titled by its order type.
 * SuperActivity calls setThisContentView before onCreateDataForView, so the title bar and text
 * views exist by the time they are filled.
 */
package com.lanvinia.adwlf.ui.activity.eactivity;

import android.widget.TextView;

import com.lanvinia.adwlf.R;
import com.lanvinia.adwlf.ui.activity.basic.SuperActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 执行结果: what one order line delivered ("result", the line as JSON; "type", its order type,
 * "4" for a writer's manuscript).
 */
public class EnOrderResult extends SuperActivity {

	@Override
	public void setThisContentView() {
		setContentView(R.layout.activity_en_order_result);
	}

	@Override
	public void onCreateDataForView() {
		setTitle(R.id.en_order_result_title, "4".equals(getIntent().getStringExtra("type")) ? "查看稿件" : "执行结果");
		try {
			// A malformed "result" extra throws JSONException, which is only printed, leaving both
			// text views empty.
			JSONObject line = new JSONObject(getIntent().getStringExtra("result"));
			((TextView) findViewById(R.id.result_media)).setText(line.optString("media_text"));
			((TextView) findViewById(R.id.result_content)).setText(line.optString("result"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected boolean isEnterpriseActivity() {
		return true;
	}
}
