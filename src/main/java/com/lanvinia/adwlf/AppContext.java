package com.lanvinia.adwlf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lanvinia.adwlf.bean.Config;
import com.lanvinia.adwlf.bean.MoneyBean;
import com.lanvinia.adwlf.bean.UserInfo;
import com.lanvinia.adwlf.bean.returned.MoneyReturn;
import com.lanvinia.adwlf.bean.user.User_For_pe;
import com.lanvinia.adwlf.net.NetworkDownload;
import com.lanvinia.adwlf.utils.AppUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.Zone;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * The application: image loading, the server setting and the signed-in enterprise user.
 */
public class AppContext extends Application {

	/** System property naming the server origin (scheme://host[:port]) every request goes to. */
	public static final String SERVER_SETTING = "adwlf.server";

	private static final String PREFS = "adwlf";
	private static final String KEY_PE_USER = "pe_user";
	private static final String KEY_ENTERPRISE_TDC = "enterprise_tdc";

	private static AppContext instance;

	private User_For_pe peUser;
	private Config appConfig;
	private MoneyBean moneyBean;

	public static AppContext getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		// The personal screens broadcast this when the user's money may have changed.
		registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				loadMoney();
			}
		}, new IntentFilter("com.brocast.money"));
	}

	/** Broadcast once loadMoney has stored a new MoneyBean. */
	public static final String MONEY_LOADED = "com.brocast.money.loaded";

	/** Reloads the signed-in user's MoneyBean from App/getAmount. */
	private void loadMoney() {
		UserInfo userInfo = getUserInfo();
		if (userInfo == null) {
			return;
		}
		Map<String, String> map = new HashMap<>();
		map.put("uid", userInfo.uid);
		map.put("token", userInfo.token);
		NetworkDownload.jsonPostForCode1(this, "http://pay.shop.example/api.php/App/getAmount", AppUtils.getParm(map), new NetworkDownload.NetworkDownloadCallBackJson() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject json) {
				MoneyReturn money = MoneyReturn.parseJson(json.optJSONObject("data"));
				if (money.msg != null && !money.msg.isEmpty()) {
					setMoneyBean(money.msg.get(0));
					sendBroadcast(new Intent(MONEY_LOADED));
				}
			}

			@Override
			public void onFailure() {
			}
		});
	}

	/**
	 * With the server setting given, a url's scheme://host[:port] is replaced by it; otherwise the
	 * url is returned unchanged.
	 */
	public static String toServer(String url) {
		String server = System.getProperty(SERVER_SETTING);
		if (TextUtils.isEmpty(server)) {
			return url;
		}
		int start = url.indexOf("://");
		int path = start < 0 ? -1 : url.indexOf('/', start + 3);
		return server + (path < 0 ? "" : url.substring(path));
	}

	private SharedPreferences getPrefs() {
		return getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	/** The signed-in enterprise user; an empty one when nobody is signed in. */
	public User_For_pe getPEUser() {
		if (peUser == null) {
			String json = getPrefs().getString(KEY_PE_USER, null);
			peUser = json == null ? new User_For_pe() : new Gson().fromJson(json, User_For_pe.class);
		}
		return peUser;
	}

	public void setPEUser(User_For_pe user) {
		peUser = user;
		getPrefs().edit().putString(KEY_PE_USER, user == null ? null : new Gson().toJson(user)).apply();
	}

	/** Whether a user is signed in. */
	public boolean getPersonageOnLine() {
		return !TextUtils.isEmpty(getPEUser().getToken());
	}

	/** The signed-in user's uid and token; null when nobody is signed in. */
	public UserInfo getUserInfo() {
		if (!getPersonageOnLine()) {
			return null;
		}
		UserInfo userInfo = new UserInfo();
		userInfo.uid = getPEUser().getUid();
		userInfo.token = getPEUser().getToken();
		return userInfo;
	}

	public MoneyBean getMoneyBean() {
		return moneyBean;
	}

	public void setMoneyBean(MoneyBean moneyBean) {
		this.moneyBean = moneyBean;
	}

	/** The signed-in enterprise's balance. */
	public String getEnMoney() {
		return getPEUser().getBalance();
	}

	/** The file the company QR code was saved to, or null. */
	public String getEnterpriseTDC() {
		return getPrefs().getString(KEY_ENTERPRISE_TDC, null);
	}

	public void setEnterpriseTDC(String path) {
		getPrefs().edit().putString(KEY_ENTERPRISE_TDC, path).apply();
	}

	/** The current time in milliseconds, as text (upload keys begin with it). */
	public String getTime() {
		return String.valueOf(System.currentTimeMillis());
	}

	/** Qiniu's uploader; with the server setting given, it uploads to that server. */
	public UploadManager getUploadManager() {
		String server = System.getProperty(SERVER_SETTING);
		if (TextUtils.isEmpty(server)) {
			return new UploadManager();
		}
		URI uri = URI.create(server);
		String host = uri.getHost();
		return new UploadManager(new Configuration.Builder().zone(new Zone(host, host, host))
				.upPort(uri.getPort() < 0 ? 80 : uri.getPort()).build());
	}

	public Config getAppConfig() {
		return appConfig;
	}

	public void setAppConfig(Config appConfig) {
		this.appConfig = appConfig;
	}
}
