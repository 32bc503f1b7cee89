/*
 * Wraps android.util.Log under the fixed tag "eshare", and every method writes only while the
 * shared static DEBUG flag is true; one log overload takes a caller-chosen tag.
 */
package com.lanvinia.adwlf.util;

import android.util.Log;

/**
 * 调试类
 */

public class TLog {
	public static final String LOG_TAG = "eshare";
	
	/**
	 * Defaults to false, so nothing is logged until some code sets this to true.
	 */
	public static boolean DEBUG = false;
	
	public static final void log(String message) {
		if(DEBUG){
            if (message == null) {
                Log.i(LOG_TAG, "message is null");
                return;
            }
            Log.i(LOG_TAG, message);
		}
	}
	
	public static final void analytics(String message) {
		if(DEBUG){
			Log.d(LOG_TAG, message);
		}
	}
	
	public static final void logv(String message) {
		if(DEBUG){
			Log.v(LOG_TAG, message);
		}
	}
	
	public static final void warn(String message) {
		if(DEBUG){
			Log.w(LOG_TAG, message);
		}
	}
	
	public static final void error(String message) {
		if(DEBUG){
			// Concatenating with "" turns a null message into the text "null".
			Log.e(LOG_TAG, "" + message);
		}
	}
	
	public static final void log(String logTag,String message) {
		if(DEBUG){
			Log.i(logTag, message);
		}
	}
}
