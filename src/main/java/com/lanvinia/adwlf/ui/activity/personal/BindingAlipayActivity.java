/*
 * Lets the user enter a name and an Alipay account, prefilled from the cached MoneyBean, and posts
 * them to bind Alipay as the withdrawal channel. setThisContentView supplies the layout, and
 * onCreateDataForView fills the fields and the title. The confirm button reaches onClick through
 * the injected listener. request checks the input and sends uid, token and channel data; on
 * success it closes the screen and copies the new channel into the shared MoneyBean.
 */
package com.lanvinia.adwlf.ui.activity.personal;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.lanvinia.adwlf.AppContext;
import com.lanvinia.adwlf.R;
import com.lanvinia.adwlf.bean.MoneyBean;
import com.lanvinia.adwlf.bean.UserInfo;
import com.lanvinia.adwlf.net.NetworkDownload;
import com.lanvinia.adwlf.ui.activity.basic.SuperActivity;
import com.lanvinia.adwlf.util.StringUtils;
import com.lanvinia.adwlf.util.TLog;
import com.lanvinia.adwlf.utils.AppUtils;
import com.loopj.android.http.RequestParams;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 绑定支付宝
 */
public class BindingAlipayActivity extends SuperActivity {

    @InjectView(R.id.alipay_name)
    EditText alipay_name;
    @InjectView(R.id.alipay_account)
    EditText alipay_account;
    @InjectView(R.id.alipayBinding_affirm)
    Button alipayBinding_affirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateDataForView() {
        initDate();
        setTitle(R.id.binding_title, "绑定支付宝");
    }

    @Override
    public void setThisContentView() {
        setContentView(R.layout.activity_binding_alipay);
    }


    @OnClick({R.id.alipayBinding_affirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.alipayBinding_affirm:
                request();
                break;
        }
    }

    /**
     * Prefills both fields from the app-wide MoneyBean; if no bean is cached they stay empty for
     * the user to type.
     */
    private void initDate() {
        MoneyBean moneyBean = AppContext.getInstance().getMoneyBean();
        if (moneyBean != null) {
            alipay_name.setText(moneyBean.channel_name);
            alipay_account.setText(moneyBean.channel_id);
        }
    }

    // 提交姓名和支付宝账号进行绑定
    public void request() {
        // With no logged-in user there is no uid or token to send, so the request stops with only
        // a log line.
        UserInfo userInfo = AppContext.getInstance().getUserInfo();
        if (userInfo == null) {
            TLog.log("userinfo null");
            return;
        }
        // Both values are trimmed, so input made only of spaces counts as empty and shows the
        // toast.
        final String account = alipay_account.getText().toString().trim();
        final String name = alipay_name.getText().toString().trim();
        if (StringUtils.isEmpty(name) || StringUtils.isEmpty(account)) {
            Toast.makeText(BindingAlipayActivity.this, "请输入姓名和支付宝账号", Toast.LENGTH_SHORT).show();
            return;
        }
        // Both callbacks dismiss this dialog, so any outcome reported through onSuccess or
        // onFailure closes it.
        showProgressDialog(null);
        Map<String, String> map = new HashMap<>();
        // Concatenating an empty string sends uid as text whatever its declared type.
        map.put("uid", userInfo.uid + "");
        map.put("token", userInfo.token);
        map.put("channel", "alipay");
        map.put("channel_id", account);
        map.put("channel_name", name);
        RequestParams params = AppUtils.getParm(map);
        NetworkDownload.jsonPostForCode1(this, "https://api.newsapp.example/api.php/Cmd/bindingWithdraw", params, new NetworkDownload.NetworkDownloadCallBackJson() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject jsonObject) throws JSONException {
                dismissProgressDialog();
                finish();
                // The cached bean changes only after the server accepts the binding, which keeps
                // it in step with the saved data; if no bean is cached, nothing is updated.
                MoneyBean moneyBean = AppContext.getInstance().getMoneyBean();
                if (moneyBean != null) {
                    moneyBean.channel = "alipay";
                    moneyBean.channel_id = account;
                    moneyBean.channel_name = name;
                }
            }

            @Override
            public void onFailure() {
                dismissProgressDialog();
            }
        });
    }
}
