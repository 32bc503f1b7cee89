/*
 * Runs the enterprise registration screen: the user enters a phone number, asks for a verification
 * code sent to that phone, then submits the code with a password. A text watcher marks a phone
 * number matching regex with a check icon, and onClick routes the get-code and submit buttons by
 * id to getCode and register. Both methods post form parameters through EnWebUtil and read the
 * reply as JSON with errcode, errmsg and an AES-encrypted data field. They show errmsg and act
 * only when errcode is 0. A good code request hands the get-code button to AppUtils.startTime, and
 * a good registration closes the activity.
 */
package com.lanvinia.adwlf.ui.activity.eactivity;

import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.lanvinia.adwlf.EnConstants;
import com.lanvinia.adwlf.R;
import com.lanvinia.adwlf.net.EnWebUtil;
import com.lanvinia.adwlf.ui.activity.basic.SuperActivity;
import com.lanvinia.adwlf.utils.AESUtils;
import com.lanvinia.adwlf.utils.AppUtils;
import com.loopj.android.http.RequestParams;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class EnRegisterActivity extends SuperActivity {

    @InjectView(R.id.register_phon)
    EditText registerPhon;
    @InjectView(R.id.register_code)
    EditText registerCode;
    @InjectView(R.id.e_register_password)
    EditText eRegisterPassword;
    @InjectView(R.id.e_register_ok_password)
    EditText eRegisterOkPassword;
    @InjectView(R.id.register_e)
    TextView registerE;
    @InjectView(R.id.register_get_code)
    TextView registerGetCode;
    /**
     * A 1 followed by ten more digits, eleven digits in all; for example 12345678901 matches.
     */
    private String regex = "[1]{1}[0-9]{1}[0-9]{9}";

    @Override
    public void onCreateDataForView() {
        setTitle(R.id.e_register_title, "企业注册");
        registerPhon.addTextChangedListener(new TextWatcher() {
            @Override

            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // find() searches for the pattern anywhere in the text rather than requiring the
                // whole text to match, so the check icon appears as soon as the input holds such
                // an eleven-digit run, e.g. on typing the last digit of 12345678901.
                String phoneNum = registerPhon.getText().toString();
                Pattern pattern = Pattern.compile(regex);
                Matcher matcher = pattern.matcher(phoneNum);
                // Both branches set all four drawables, so the check icon on the right is removed
                // again once the text stops matching.
                if (!matcher.find()) {
                    // 自定义上左右下的图标
                    registerPhon.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_e_phone),
                            null, null, null);
                } else {
                    registerPhon.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_e_phone),
                            null, getResources().getDrawable(R.mipmap.icon_e_phone_check), null);
                }
            }
        });
    }

    @Override
    public void setThisContentView() {
        setContentView(R.layout.en_activity_register);
    }

    @OnClick({R.id.register_get_code, R.id.register_e})
    public void onClick(View view) {
        // Both buttons share this handler, so the view id picks the action; any other id falls
        // through and does nothing.
        switch (view.getId()) {
            case R.id.register_get_code:
                getCode();
                break;
            case R.id.register_e:
                register();
                break;
        }

    }

    /**
     * 注册
     */
    private void register() {
        String phone = registerPhon.getText().toString();
        String code = registerCode.getText().toString();
        String password = eRegisterPassword.getText().toString();
        // Checks run in the order phone, code, password, confirmation; the first failure shows its
        // toast and returns before any request is built. The confirmation must equal the password
        // exactly, including case and spaces.
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(EnRegisterActivity.this, "请填写手机号获取验证码进行注册", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(EnRegisterActivity.this, "请填写手机接收到的验证码", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(password)) {
            Toast.makeText(EnRegisterActivity.this, "请填写初始密码", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!password.equals(eRegisterOkPassword.getText().toString())) {
            Toast.makeText(EnRegisterActivity.this, "请核对密码", Toast.LENGTH_SHORT).show();
            return;
        }
        RequestParams params = new RequestParams();
        params.put("mobile_no", phone);
        params.put("log_pwd", password);
        params.put("msg_code", code);
        params.put("register_source", "615");
        EnWebUtil.getInstance().post(this, EnConstants.URL_POST_REGISTER, params, new EnWebUtil.AesListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    System.out.println(result);
                    // The errmsg toast is shown whatever errcode says; a reply that isn't JSON
                    // throws here and skips both the toast and the finish.
                    JSONObject object = new JSONObject(result);
                    Toast.makeText(EnRegisterActivity.this, object.optString("errmsg"), Toast.LENGTH_SHORT).show();
                    String data = "";
                    // If decryption throws, the broad catch below takes over and the errcode check
                    // never runs, so the screen stays open even for a success reply.
                    data= AESUtils.decrypt(object.optString("data"));
                    System.out.println(data+object.opt("errmsg"));
                    // optInt returns 0 when errcode is absent, so a reply without it also closes
                    // the screen.
                    if (object.optInt("errcode") == 0) {
                        EnRegisterActivity.this.finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int code, String result) {
                System.out.println("死了");
            }

            @Override
            public void onWebError() {
                System.out.println("醉了");
            }
        });
    }

    /**
     * 获取验证码
     */
    private void getCode() {
        String phone = registerPhon.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(EnRegisterActivity.this, "请填写手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        RequestParams params = new RequestParams();
        params.put("mobile_no", phone);
        params.put("type", "msg");
        // The dialog opened here is dismissed in each of the three callbacks, so it closes
        // whichever way the request ends.
        showProgressDialog("获取验证码中");
        EnWebUtil.getInstance().post(this, EnConstants.URL_POST_CODE, params, new EnWebUtil.AesListener() {
            @Override
            public void onSuccess(String result) {
                // Dismissed before parsing, so a malformed reply still closes the dialog.
                dismissProgressDialog();
                JSONObject object;
                try {
                    object = new JSONObject(result);
                    System.out.println(result);
                    Toast.makeText(EnRegisterActivity.this, object.optString("errmsg"), Toast.LENGTH_SHORT).show();
                    String data = "";
                    data = AESUtils.decrypt(object.optString("data"));
                    System.out.println(data);
                    // AppUtils.startTime runs only after a zero errcode and a successful
                    // decryption; a failed request leaves the get-code button as it was.
                    if (object.optInt("errcode") == 0) {
                        AppUtils.startTime(new Handler(), registerGetCode);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFail(int code, String result) {
                Toast.makeText(EnRegisterActivity.this, "获取失败", Toast.LENGTH_SHORT).show();
                dismissProgressDialog();
                System.out.println("死了");
            }

            @Override
            public void onWebError() {
                dismissProgressDialog();
                Toast.makeText(EnRegisterActivity.this, "网络发生故障", Toast.LENGTH_SHORT).show();
                System.out.println("醉了");
            }
        });

    }

    @Override
    protected boolean isShareActivity() {
        return true;
    }
}
