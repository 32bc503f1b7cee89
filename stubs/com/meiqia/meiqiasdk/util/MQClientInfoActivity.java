/*
 * Stand-in for the Meiqia customer-chat screen (not served): no chat, a plain screen listing the
 * client info the app handed over.
 */
package com.meiqia.meiqiasdk.util;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import java.util.Map;

public class MQClientInfoActivity extends Activity {

	static final String CLIENT_INFO = "client_info";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StringBuilder text = new StringBuilder("客服（替身，无在线聊天）\n");
		Map<?, ?> info = (Map<?, ?>) getIntent().getSerializableExtra(CLIENT_INFO);
		if (info != null) {
			for (Map.Entry<?, ?> entry : info.entrySet()) {
				text.append(entry.getKey()).append(": ").append(entry.getValue()).append('\n');
			}
		}
		TextView view = new TextView(this);
		view.setText(text);
		setContentView(view);
	}
}
