/*
 * Drives the enterprise login screen. initListener wires the back, register, login,
 * forgot-password and two terms labels. Login passes the typed account and password to
 * EnWebUtil.login; on success it returns CODE_SUCCESS to the caller and closes. The two terms
 * labels open WebviewActivity with a URL taken from the app-wide Config, which is downloaded and
 * cached in AppContext when it is not yet present.
 */
package com.lanvinia.adwlf.ui.activity.eactivity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.lanvinia.adwlf.AppContext;
import com.lanvinia.adwlf.R;
import com.lanvinia.adwlf.bean.Config;
import com.lanvinia.adwlf.interfaces.EnLoginInterface;
import com.lanvinia.adwlf.net.EnWebUtil;
import com.lanvinia.adwlf.net.NetworkDownload;
import com.lanvinia.adwlf.ui.activity.WebviewActivity;
import com.lanvinia.adwlf.ui.activity.basic.SuperActivity;
import com.lanvinia.adwlf.util.EToastUtil;
import com.lanvinia.adwlf.util.EshareLoger;
import com.lanvinia.adwlf.utils.JsonUtils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 企业界面登录主界面
 * 
 */
public class EnLoginActivity extends SuperActivity {

	@InjectView(R.id.et_account)
	EditText						et_account;

	@InjectView(R.id.et_password)
	EditText						et_password;

	@InjectView(R.id.tv_login)
	TextView						tv_login;

	@InjectView(R.id.tv_register)
	TextView						tv_register;

	@InjectView(R.id.back)
	View						view_back;

	@InjectView(R.id.bangding)
	RelativeLayout					bangding;

	@InjectView(R.id.tv_forget)
	TextView						tv_forget;

	@InjectView(R.id.tv_private)
	TextView						tv_private;

	@InjectView(R.id.tv_service)
	TextView						tv_service;

	/**
	 * Set true by LoginE when the typed account is non-empty and equals bdnetnews_phone.
	 */
	private boolean BANGDING  = false;
	private String		bdnetnews_phone;
	private String		bdnetnews_pwd;

	/**
	 * Result code passed to setResult after a successful login, so a caller that started this
	 * screen for a result can tell success from a plain back press.
	 */
	public static final int			CODE_SUCCESS	= 1001;

	@Override
	public void setThisContentView() {
		setContentView(R.layout.en_activity_login);
	}

	@Override
	protected boolean isShareActivity() {
		return true;
	}

	@Override
	public void onCreateDataForView() {
		setTitle(R.id.en_login_title, "企业登录");

		initListener();
	}

	private void initListener() {
		view_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		tv_register.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(EnLoginActivity.this,
						EnRegisterActivity.class);
				startActivity(intent);
			}
		});

		tv_login.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				LoginE(et_account.getText().toString(), et_password.getText()
						.toString());
			}
		});

		tv_forget.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(EnLoginActivity.this,
						EnForgetActivity.class));
			}
		});

		tv_private.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Type 2 selects the privacy terms and type 1 the service terms, matching the
				// switch in startWeb.
				getUrl(2);
			}
		});

		tv_service.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getUrl(1);
			}
		});

	}

	/**
	 * 得到链接
	 * 
	 * @param type
	 */
	public void getUrl(final int type) {
		// The dialog shown here is dismissed by startWeb or by either failure path of the
		// download. A cached Config skips the network; otherwise the fetched config is parsed,
		// used, and then stored in AppContext, so later taps read the cache.
		showProgressDialog(null);

		Config config = AppContext.getInstance().getAppConfig();
		if (config != null) {
			startWeb(type, config);
		} else {
			NetworkDownload.byteGet(EnLoginActivity.this, "http://api.newsapp.example/config.php",
					null, new NetworkDownload.NetworkDownloadCallBackbyte() {
						@Override
						public void onSuccess(int statusCode, Header[] headers,
								byte[] responseBody) {
							try {
								JSONObject json = new JSONObject(new String(
										responseBody));
								Config config = JsonUtils.getConfig(json);
								startWeb(type, config);
								// Stored only after startWeb, and only if parsing succeeded; a
								// JSONException leaves the cache empty, so the next tap downloads
								// again.
								AppContext.getInstance().setAppConfig(config);
							} catch (JSONException e) {
								dismissProgressDialog();
								e.printStackTrace();
							}
						}

						@Override
						public void onFailure() {
							dismissProgressDialog();
						}
					});
		}
	}


	/**
	 * 启动链接
	 * 
	 * @param type
	 * @param config
	 */
	private void startWeb(final int type, Config config) {
		System.out.println(config);
		dismissProgressDialog();
		// 1:服务条款,2:隐私条款
		Intent intent =new Intent(EnLoginActivity.this, WebviewActivity.class);
		// Any type other than 1 or 2 starts nothing, although the dialog has already been
		// dismissed.
		switch (type) {
		case 1:
			// The URL comes from the config's promap, under key fuwu for the service terms and
			// yinsi for the privacy terms; the title extra labels the web page.
			intent.putExtra("url", (String) config.getPromap().get("fuwu"));
			intent.putExtra("title","服务条款");
			startActivity(intent);
			break;
		case 2:
			intent.putExtra("url", (String) config.getPromap().get("yinsi"));
			intent.putExtra("title","隐私条款");
			startActivity(intent);
			break;
		}
	}
	/**
	 * No empty-field check is done here: the account and password go straight to EnWebUtil.login,
	 * whose callbacks dismiss the progress dialog on each outcome.
	 */
	private void LoginE(String account, String pwd) {
		if (!TextUtils.isEmpty(account) && (account.equals(bdnetnews_phone))) {
			BANGDING = true;
		}
		showProgressDialog("正在登陆。。。");
		EnWebUtil.getInstance().login(EnLoginActivity.this, account, pwd,
				new EnLoginInterface() {

					@Override
					public void onLoginSuccess(String token) {
					    // setResult is called before finish so that the result reaches the caller.
					    setResult(CODE_SUCCESS);
						dismissProgressDialog();
						finish();
					}

					@Override
					public void onLoginFail(String reason) {
						dismissProgressDialog();
						EshareLoger.logI("reason:" + reason);
						// reason comes from EnWebUtil and is shown to the user unchanged.
						EToastUtil.show(EnLoginActivity.this, reason);
					}

					@Override
					public void onNetError() {
						dismissProgressDialog();
						EToastUtil.show(EnLoginActivity.this, "网络连接失败，请重试");
					}
				});
	}


}
