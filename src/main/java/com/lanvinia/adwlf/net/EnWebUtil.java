/*
 * Wraps one shared AsyncHttpClient for the enterprise API. The first post overload adds the
 * signed-in user's token and uid, builds the url from a controller and method pair, and splits
 * failures into HTTP errors and no answer. The second overload reads the errcode, errmsg and data
 * envelope and decrypts data. login uses the first overload directly so that it can store the
 * returned user. uploadFile goes through NetworkDownload instead, so its reply must carry code 1
 * and no token is added.
 */
package com.lanvinia.adwlf.net;

import android.content.Context;

import com.google.gson.Gson;
import com.lanvinia.adwlf.AppContext;
import com.lanvinia.adwlf.EnConstants;
import com.lanvinia.adwlf.bean.user.User_For_pe;
import com.lanvinia.adwlf.interfaces.EnLoginInterface;
import com.lanvinia.adwlf.utils.AESUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import java.io.File;
import java.io.FileNotFoundException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The enterprise server: a post to {Controller, method} answers {errcode, errmsg, data} with data
 * AES-encrypted. The signed-in user's uid and token go with every post.
 */
public class EnWebUtil {

	private static final String HOST = "http://enterprise.api.example";
	private static final String URL_UPLOAD = "http://enterprise.api.example/api.php/App/UploadPic";

	private static EnWebUtil instance;
	private final AsyncHttpClient client = new AsyncHttpClient();

	/** Gets the raw reply. */
	public interface AesListener {
		void onSuccess(String result);

		/** The server answered with an HTTP error. */
		void onFail(int code, String result);

		/** No answer. */
		void onWebError();
	}

	/** Gets the reply's errcode, errmsg and decrypted data. */
	public interface AesListener2 {
		void onSuccess(String errcode, String errmsg, String data);

		void onFail(String result);
	}

	/**
	 * A lazy singleton; synchronized so that two threads cannot each create an instance.
	 */
	public static synchronized EnWebUtil getInstance() {
		if (instance == null) {
			instance = new EnWebUtil();
		}
		return instance;
	}

	public void post(Context context, String[] api, RequestParams params, final AesListener listener) {
		if (params == null) {
			params = new RequestParams();
		}
		User_For_pe user = AppContext.getInstance().getPEUser();
		// uid is added only together with token. With no token, or with a token already in params,
		// neither is added, and a uid the caller supplied is never replaced.
		if (user.getToken() != null && !params.has("token")) {
			params.put("token", user.getToken());
			if (!params.has("uid")) {
				params.put("uid", user.getUid());
			}
		}
		// api needs at least two entries; for example {"A","B"} gives HOST/A/B before toServer
		// rewrites the host.
		String url = AppContext.toServer(HOST + "/" + api[0] + "/" + api[1]);
		client.post(context, url, params, new TextHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {
				listener.onSuccess(responseString);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				// A status of 0 means no HTTP response arrived, so this is reported as no answer
				// rather than as a server error.
				if (statusCode == 0) {
					listener.onWebError();
				} else {
					listener.onFail(statusCode, responseString);
				}
			}
		});
	}

	public void post(Context context, String[] api, RequestParams params, final AesListener2 listener) {
		post(context, api, params, new AesListener() {
			@Override
			public void onSuccess(String result) {
				try {
					// optString gives "" for a missing key, so a reply without errcode or data
					// still reaches onSuccess; only a body that is not a JSON object goes to
					// onFail.
					JSONObject object = new JSONObject(result);
					listener.onSuccess(object.optString("errcode"), object.optString("errmsg"),
							AESUtils.decrypt(object.optString("data")));
				} catch (JSONException e) {
					listener.onFail(result);
				}
			}

			@Override
			public void onFail(int code, String result) {
				listener.onFail(result);
			}

			@Override
			public void onWebError() {
				// A null result tells the listener that nothing came back at all, as opposed to an
				// HTTP error's body.
				listener.onFail(null);
			}
		});
	}

	/** Signs in; the user goes into AppContext. */
	public void login(Context context, String account, String pwd, final EnLoginInterface loginInterface) {
		RequestParams params = new RequestParams();
		params.put("mobile_no", account);
		params.put("log_pwd", pwd);
		post(context, EnConstants.URL_LOGIN, params, new AesListener() {
			@Override
			public void onSuccess(String result) {
				try {
					JSONObject object = new JSONObject(result);
					// Any errcode other than "0", including a missing one, counts as a refused
					// login, and the server's errmsg is passed on.
					if (!"0".equals(object.optString("errcode"))) {
						loginInterface.onLoginFail(object.optString("errmsg"));
						return;
					}
					User_For_pe user = new Gson().fromJson(AESUtils.decrypt(object.optString("data")), User_For_pe.class);
					// The user is stored before the callback runs, so any post the callback makes
					// already reads the new token from AppContext.
					AppContext.getInstance().setPEUser(user);
					loginInterface.onLoginSuccess(user.getToken());
				} catch (JSONException e) {
					loginInterface.onLoginFail(result);
				}
			}

			@Override
			public void onFail(int code, String result) {
				// HTTP errors and no answer are both reported to the login caller as a network
				// error.
				loginInterface.onNetError();
			}

			@Override
			public void onWebError() {
				loginInterface.onNetError();
			}
		});
	}

	/** Uploads a picture; the reply's "data" is its url. */
	public void uploadFile(Context context, String path, NetworkDownload.NetworkDownloadCallBackJson callBack) {
		RequestParams params = new RequestParams();
		try {
			// A missing file fails at once through the callback, and no request is sent.
			params.put("imageurl", new File(path));
		} catch (FileNotFoundException e) {
			callBack.onFailure();
			return;
		}
		NetworkDownload.jsonPostForCode1(context, URL_UPLOAD, params, callBack);
	}
}
