/*
 * Lets a user reset the password of a phone-registered account through three server steps chained
 * by callbacks. Tapping the get-code label calls getCode, which first checks that the number is
 * registered (judgeMobileNO) and only then requests an SMS code (isGetCode). A successful code
 * request clears canGetcode and starts a background thread that posts a 60-second countdown to
 * handler, which rewrites the label. Tapping submit validates the form in checkInfo, then verifies
 * the SMS code (checkCode). If the server reports success, it posts the new password (submitInfo)
 * and closes the screen. Every request goes through EnWebUtil with an AesListener, whose
 * onSuccess, onFail or onWebError receives the outcome.
 */
package com.lanvinia.adwlf.ui.activity.eactivity;

import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.lanvinia.adwlf.EnConstants;
import com.lanvinia.adwlf.R;
import com.lanvinia.adwlf.net.EnWebUtil;
import com.lanvinia.adwlf.ui.activity.basic.SuperActivity;
import com.lanvinia.adwlf.util.EToastUtil;
import com.lanvinia.adwlf.util.EshareLoger;
import com.lanvinia.adwlf.utils.AESUtils;
import com.loopj.android.http.RequestParams;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 企业登录界面找回密码
 * 
 */
public class EnForgetActivity extends SuperActivity {
	/**
	 * Each view field is filled by EnForgetActivity$$ViewInjector from the matching id and set
	 * back to null by its reset, so the fields are only usable between those two calls.
	 */
	@InjectView(R.id.alter_phone)
	EditText et_phone;

	@InjectView(R.id.alter_code)
	EditText et_code;

	@InjectView(R.id.alter_get_code)
	TextView tv_getcode;

	@InjectView(R.id.alter_new_password)
	EditText et_newPassword;// 新密码

	@InjectView(R.id.alter_new_password_ok)
	EditText et_newPasswordOk;

	@InjectView(R.id.alter_submit)
	Button btn_submit;

	/**
	 * Tag for countdown messages; handler ignores any message whose what has another value.
	 */
	private final int MSG_CODE = 1;
	/**
	 * Shared by the UI thread and the countdown thread. While it is true, a tap on tv_getcode
	 * starts getCode. isGetCode sets it false once a code is sent, and the countdown thread sets
	 * it true again when its loop ends.
	 */
	private boolean canGetcode;

	@Override
	public void setThisContentView() {
		setContentView(R.layout.activity_alterpassword);
	}

	@Override
	public void onCreateDataForView() {
		setTitle(R.id.alter_password_title, "修改密码");
		initView();
	}

	/**
	 * 初始化View
	 */
	public void initView() {
		// Starts true so that the first tap on the get-code label is allowed.
		canGetcode = true;
		et_phone.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Re-checks the whole text after every edit against regex: for example,
				// 12345678901 passes and 1234 shows the error. This only marks the field; it does
				// not block getCode or submit.
				String phoneNum = et_phone.getText().toString();
				Pattern p = Pattern.compile(regex);
				Matcher matcher = p.matcher(phoneNum);
				if (!(matcher.matches())) {
					et_phone.setError("请输入正确的手机号");
				}
			}
		});

		tv_getcode.setTag(true);
		tv_getcode.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Taps during the countdown do nothing, because canGetcode stays false until the
				// countdown thread finishes.
				if (canGetcode) {
					getCode();
				}

			}
		});

		btn_submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				submit();
			}
		});

	}

	/**
	 * Checks the form in a fixed order and toasts only the first problem found. It returns true
	 * only when phone, code and password are non-empty, both password entries are equal and the
	 * password has 6 to 20 characters. The phone format is not checked here.
	 */
	private boolean checkInfo() {
		boolean valid = false;
		String phoneNum = et_phone.getText().toString();
		String codenum = et_code.getText().toString();
		String password = et_newPassword.getText().toString();
		String passwordOk = et_newPasswordOk.getText().toString();
		if (TextUtils.isEmpty(phoneNum)) {
			Toast.makeText(EnForgetActivity.this, "请填写手机号获取验证码",
					Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(codenum)) {
			Toast.makeText(EnForgetActivity.this, "请填写手机接收到的验证码",
					Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(password)) {
			Toast.makeText(EnForgetActivity.this, "请填写新密码",
					Toast.LENGTH_SHORT).show();
		} else if (!password.equals(passwordOk)) {
			Toast.makeText(EnForgetActivity.this, "请核对好密码后再提交",
					Toast.LENGTH_SHORT).show();
		} else if (password.length() > 20 || password.length() < 6) {
			EToastUtil.show(EnForgetActivity.this, "密码长度必须在6-20之间");
		} else {
			valid = true;
		}

		return valid;
	}

	/**
	 * Only the SMS-code check starts here; the new password is sent later by submitInfo, and only
	 * if checkCode succeeds.
	 */
	private void submit() {
		if (checkInfo()) {
			checkCode();
		}
	}

	/**
	 * Built with no looper argument while the activity is constructed on the main thread, so
	 * handleMessage runs there and may update tv_getcode even though the messages come from the
	 * countdown thread.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			if (msg.what == MSG_CODE) {
				EshareLoger.logI("handleMessage");
				// arg1 holds the seconds left; at 0, the countdown text is replaced by the default
				// label.
				tv_getcode.setText(msg.arg1 + "s后获取");
				if (msg.arg1 == 0) {
					tv_getcode.setText("获取验证码");
				}
			}
		}
	};

	/**
	 * Shows the progress dialog before the first request. Each failure branch of judgeMobileNO
	 * dismisses it; on the registered branch, isGetCode takes over and dismisses it when it
	 * finishes.
	 */
	public void getCode() {
		String phoneNum = et_phone.getText().toString();
		if (TextUtils.isEmpty(phoneNum)) {
			Toast.makeText(EnForgetActivity.this, "请填写手机号",
					Toast.LENGTH_SHORT).show();
		} else {
			showProgressDialog(null);
			judgeMobileNO(phoneNum);
		}
	}

	// 短信验证码
	private void isGetCode(final String mobileno) {
		// The number is sent with flag 1 and type find; checkCode sends the same flag value.
		RequestParams params = new RequestParams();
		params.add("mobile_no", mobileno);
		params.add("flag", "1");
		params.add("type", "find");

		EshareLoger.logI("isGetCode");
		EnWebUtil.getInstance().post(EnForgetActivity.this,
				EnConstants.URL_GET_CODE, params, new EnWebUtil.AesListener() {

					@Override
					public void onSuccess(String result) {
						try {
							JSONObject json = new JSONObject(result);
							EshareLoger.logI("getCode:" + json.toString());
							String errmsg = json.optString("errmsg");
							// A blank errmsg counts as success. optString returns an empty string
							// for a missing key, so a response without errmsg also takes this
							// branch.
							if (errmsg != null && errmsg.trim().length() == 0) {
								EToastUtil.show(EnForgetActivity.this,
										"获取验证码成功，请注意查收");
								canGetcode = false;
								// Posts 61 messages, one second apart, with arg1 running from 60
								// down to 0, so the label returns to its default after about 60
								// seconds. The loop stops early if canGetcode is already true, and
								// in both cases it ends by setting canGetcode to true.
								new Thread(new Runnable() {
									public void run() {
										for (int i = 0; i <= 60; i++) {
											if (canGetcode) {
												break;
											}
											Message msg = new Message();
											msg.what = MSG_CODE;
											msg.arg1 = 60 - i;
											handler.sendMessage(msg);

											try {
												// 延迟1s
												Thread.sleep(1000);
											} catch (InterruptedException e) {
												e.printStackTrace();
											}
										}
										canGetcode = true;
									}
								}).start();
							} else {
								EToastUtil.show(EnForgetActivity.this, errmsg);
							}
						} catch (JSONException e1) {
							EshareLoger.logI("解析手机验证信息出错:"
									+ e1.toString());
						} finally {
							// finally dismisses the dialog on both the success path and the
							// parse-error path.
							dismissProgressDialog();
						}
					}

					@Override
					public void onFail(int code, String result) {
						EToastUtil.show(EnForgetActivity.this, "获取验证码失败");
						dismissProgressDialog();
					}

					@Override
					public void onWebError() {
						dismissProgressDialog();
						EToastUtil.show(EnForgetActivity.this, "网络连接错误");
					}
				});
	}

	/**
	 * 验证手机号是否注册过
	 * 
	 * @param phone
	 */
	private void judgeMobileNO(final String phone) {
		RequestParams params = new RequestParams();
		params.add("mobile_no", et_phone.getText().toString());

		EshareLoger.logI("judgeMobileNO");
		EnWebUtil.getInstance().post(EnForgetActivity.this,
				EnConstants.URL_CHECK_PHONE, params, new EnWebUtil.AesListener() {

					@Override
					public void onSuccess(String result) {
						try {
							JSONObject json = new JSONObject(result);
							EshareLoger.logI("judge:\n" + json.toString());
							json.optString("data");
							// The data field is AES-decrypted by AESUtils; it holds a JSON object
							// whose no value chooses the branch below.
							String decrypt_data = AESUtils.decrypt(json
									.optString("data"));
							EshareLoger.logI("data:" + decrypt_data);
							// errcode 0 with no equal to 1 means the number is registered, so the
							// SMS request follows and the dialog stays open. no equal to -1 means
							// the number is unregistered. Any other value shows the server's
							// errmsg.
							if (json.optInt("errcode") == 0) {
								JSONObject data_json = new JSONObject(
										decrypt_data);
								if (data_json.optInt("no") == 1) {
									isGetCode(phone);
								} else if (data_json.optInt("no") == -1) {
									dismissProgressDialog();
									EToastUtil.show(EnForgetActivity.this,
											"此手机号码未注册");
								} else {
									dismissProgressDialog();
									EToastUtil.show(EnForgetActivity.this,
											json.optString("errmsg"));
								}
							} else {
								dismissProgressDialog();
								EToastUtil.show(EnForgetActivity.this,
										json.optString("errmsg"));
							}
						} catch (JSONException e) {
							EshareLoger.logI("解析手机验证信息出错");
							dismissProgressDialog();
						}
					}

					@Override
					public void onFail(int code, String result) {
						dismissProgressDialog();
						EToastUtil.show(EnForgetActivity.this, "验证手机号码出错");
					}

					@Override
					public void onWebError() {
						dismissProgressDialog();
						EToastUtil.show(EnForgetActivity.this, "网络连接错误");
					}

				});
	}

	/**
	 * Sends the phone, flag 1 and the typed code. Success is recognised only when errcode is the
	 * string 0 and errmsg contains the verification-success text; only then does submitInfo post
	 * the password.
	 */
	private void checkCode() {
		RequestParams params = new RequestParams();
		params.add("mobile_no", et_phone.getText().toString());
		params.add("flag", "1");
		params.add("msg_code", et_code.getText().toString());

		EshareLoger.logI("checkCode\n");
		EnWebUtil.getInstance().post(EnForgetActivity.this,
				EnConstants.URL_CHECK_CODE, params, new EnWebUtil.AesListener() {

					@Override
					public void onSuccess(String result) {
						try {
							JSONObject json = new JSONObject(result);
							EshareLoger.logI("json:\n" + json.toString());
							String decrypt_data = AESUtils.decrypt(json
									.optString("data"));
							EshareLoger.logI("data:\n" + decrypt_data);
							if (json.optString("errcode").equals("0")) {
								if (json.optString("errmsg").indexOf("验证成功") > -1) {
									submitInfo();
								} else {
									// On this branch the decrypted data is parsed only to log its
									// no value; the user sees errmsg.
									String no = new JSONObject(decrypt_data)
											.optString("no");
									EshareLoger.logI("no:" + no);
									EToastUtil.show(EnForgetActivity.this,
											json.optString("errmsg"));
								}
							} else {
								EToastUtil.show(EnForgetActivity.this, "修改信息失败");
							}
						} catch (JSONException e) {
							// Any parse failure, including of the decrypted data, shows the same
							// generic failure toast.
							EToastUtil.show(EnForgetActivity.this, "修改信息失败");
							EshareLoger.logI("解析手机验证信息出错");
						}
					}

					@Override
					public void onFail(int code, String result) {
						EshareLoger.logI("check onFail");
					}

					@Override
					public void onWebError() {
						EshareLoger.logI("check:onError");
					}
				});
	}

	/**
	 * Posts the phone and the new password as typed. An errmsg containing the success word closes
	 * the activity through finish; otherwise errmsg is shown and the screen stays open for another
	 * try.
	 */
	private void submitInfo() {
		RequestParams params = new RequestParams();
		params.add("mobile_no", et_phone.getText().toString());
		params.add("newpwd", et_newPassword.getText().toString());

		EshareLoger.logI("submitInfo");
		EnWebUtil.getInstance().post(EnForgetActivity.this,
				EnConstants.URL_ALTER_PWD, params, new EnWebUtil.AesListener() {

					@Override
					public void onSuccess(String result) {
						EshareLoger.logI("result:" + result);
						try {
							JSONObject json = new JSONObject(result);
							EshareLoger.logI("submitInfo:\n" + json.toString());
							if (json.optString("errmsg").indexOf("成功") > -1) {
								EToastUtil.show(EnForgetActivity.this, "修改成功");
								finish();
							} else {
								EToastUtil.show(EnForgetActivity.this,
										json.optString("errmsg"));
							}
						} catch (JSONException e) {
							EToastUtil.show(EnForgetActivity.this, "未知错误，修改失败");
							EshareLoger.logI("解析手机验证信息出错");
						}
					}

					@Override
					public void onFail(int code, String result) {
						EToastUtil.show(EnForgetActivity.this, "未知错误，修改失败");
						EshareLoger.logI("check onFail");
					}

					@Override
					public void onWebError() {
						EToastUtil.show(EnForgetActivity.this, "网络连接失败");
						EshareLoger.logI("check:onError");
					}
				});
	}

	/**
	 * Exactly eleven digits, the first being 1. matches() requires the whole text to fit, so
	 * surrounding spaces or a leading plus sign fail.
	 */
	private String regex = "[1][0-9]{10}";

	@Override
	protected boolean isShareActivity() {
		return true;
	}

}
