package com.lanvinia.adwlf.utils;

import android.content.Context;

import com.lanvinia.adwlf.AppContext;

/**
 * Values kept on the device (the dictionary cache, the balance) and the signed-in uid.
 */
public class EnDataUtils {

	private static final String PREFS = "en_data";

	/** The value saved under the key, or null. */
	public static String getValueByKey(String key) {
		return AppContext.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, null);
	}

	public static void saveValueByKey(String key, String value) {
		AppContext.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(key, value).apply();
	}

	/** The signed-in enterprise user's uid. */
	public static String getUID() {
		return AppContext.getInstance().getPEUser().getUid();
	}
}
