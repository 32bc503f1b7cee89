/*
 * Stand-in for the Meiqia customer-chat SDK (not served): the intent opens a plain screen
 * (MQClientInfoActivity) showing the client info it was given.
 */
package com.meiqia.meiqiasdk.util;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

public class MQIntentBuilder {

	private final Intent intent;

	public MQIntentBuilder(Context context) {
		intent = new Intent(context, MQClientInfoActivity.class);
	}

	public MQIntentBuilder setClientInfo(HashMap<String, String> clientInfo) {
		intent.putExtra(MQClientInfoActivity.CLIENT_INFO, clientInfo);
		return this;
	}

	public Intent build() {
		return intent;
	}
}
