/*
 * Static helpers over one shared AsyncHttpClient that send a GET or POST and hand back the reply
 * as a parsed JSON object or as raw bytes. The JSON handler turns every other outcome (an array,
 * plain text or any failure) into onFailure. With the code1 flag it also rejects objects whose
 * code is not 1. Each request is tagged with the Context passed in, and stopRequest cancels by
 * that tag.
 */
package com.lanvinia.adwlf.net;

import android.content.Context;

import com.lanvinia.adwlf.AppContext;
import com.lanvinia.adwlf.util.EshareLoger;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * HTTP calls to the app server ({code, msg, data} replies). Each url's host is replaced by the
 * server setting (AppContext.toServer).
 */
public class NetworkDownload {

	private static final AsyncHttpClient client = new AsyncHttpClient();

	public interface NetworkDownloadCallBackJson {
		/**
		 * An implementation may throw JSONException while reading the reply; the handler then only
		 * logs the message and does not call onFailure.
		 */
		void onSuccess(int statusCode, Header[] headers, JSONObject json) throws JSONException;

		void onFailure();
	}

	public interface NetworkDownloadCallBackbyte {
		void onSuccess(int statusCode, Header[] headers, byte[] responseBody);

		void onFailure();
	}

	public static void jsonGet(Context context, String url, RequestParams params, NetworkDownloadCallBackJson callBack) {
		client.get(context, AppContext.toServer(url), params, jsonHandler(callBack, false));
	}

	public static void jsonPost(Context context, String url, RequestParams params, NetworkDownloadCallBackJson callBack) {
		client.post(context, AppContext.toServer(url), params, jsonHandler(callBack, false));
	}

	/** Reaches onSuccess only when the reply's code is 1, else onFailure. */
	public static void jsonGetForCode1(Context context, String url, RequestParams params, NetworkDownloadCallBackJson callBack) {
		client.get(context, AppContext.toServer(url), params, jsonHandler(callBack, true));
	}

	/** Reaches onSuccess only when the reply's code is 1, else onFailure. */
	public static void jsonPostForCode1(Context context, String url, RequestParams params, NetworkDownloadCallBackJson callBack) {
		client.post(context, AppContext.toServer(url), params, jsonHandler(callBack, true));
	}

	public static void byteGet(Context context, String url, RequestParams params, NetworkDownloadCallBackbyte callBack) {
		client.get(context, AppContext.toServer(url), params, byteHandler(callBack));
	}

	public static void bytePost(Context context, String url, RequestParams params, NetworkDownloadCallBackbyte callBack) {
		client.post(context, AppContext.toServer(url), params, byteHandler(callBack));
	}

	/** Cancels the requests started with this context. */
	public static void stopRequest(Context context) {
		// true allows requests that are already running to be interrupted, not just queued ones
		// dropped.
		client.cancelRequests(context, true);
	}

	private static JsonHttpResponseHandler jsonHandler(final NetworkDownloadCallBackJson callBack, final boolean code1) {
		return new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				// optInt reads a missing or non-numeric code as 0, so {"msg":"x"} fails; a numeric
				// string is coerced, so {"code":"1"} passes.
				if (code1 && response.optInt("code") != 1) {
					callBack.onFailure();
					return;
				}
				try {
					callBack.onSuccess(statusCode, headers, response);
				} catch (JSONException e) {
					EshareLoger.logI("json:" + e.getMessage());
				}
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
				callBack.onFailure();
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {
				callBack.onFailure();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				// This and the two overloads below cover every failure shape the library reports,
				// so the caller sees one onFailure whatever the body was.
				callBack.onFailure();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
				callBack.onFailure();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				callBack.onFailure();
			}
		};
	}

	private static AsyncHttpResponseHandler byteHandler(final NetworkDownloadCallBackbyte callBack) {
		return new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				callBack.onSuccess(statusCode, headers, responseBody);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				callBack.onFailure();
			}
		};
	}
}
