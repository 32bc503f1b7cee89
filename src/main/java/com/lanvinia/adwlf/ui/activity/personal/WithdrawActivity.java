/*
 * Shows the withdrawal screen: the current balance, an Alipay binding state, a choice between
 * Alipay and WeChat payouts, and an amount field. Each onStart registers moneyLoaded and
 * broadcasts a request for fresh money data. onResume and refreshMoney both redraw through
 * initDate from the MoneyBean held by AppContext. Tapping confirm runs request and then
 * judgeMoney, which checks the channel, binding, user and amount. It then posts the withdrawal,
 * writes the returned balance into the shared bean and broadcasts again.
 */
package com.lanvinia.adwlf.ui.activity.personal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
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

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提现界面
 */
public class WithdrawActivity extends SuperActivity {
    public final String TAG = "withdraw";
    @InjectView(R.id.withdraw_open_web)
    ImageView openWeb;
    @InjectView(R.id.bind_alipay)
    TextView bindAlipay;
    @InjectView(R.id.changeBinded_alipayAccount)
    TextView changeBindedAlipayAccount;
    @InjectView(R.id.boption_alipay_img)
    TextView boptionAlipayImg;
    @InjectView(R.id.bind_weixin)
    TextView bindWeixin;
    @InjectView(R.id.boption_weixin_img)
    TextView boptionWeixinImg;
    @InjectView(R.id.input_number)
    EditText inputNumber;
    @InjectView(R.id.withdraw_tv_explain)
    TextView withdrawTvExplain;
    @InjectView(R.id.withdraw_affirm)
    Button withdrawAffirm;
    @InjectView(R.id.withdraw_look_record)
    TextView withdrawLookRecord;
    @InjectView(R.id.withdraw_balance)
    TextView balance_money;
    public static int change_status = 0;
    /**
     * Becomes true once initDate sees an "alipay" channel with a non-empty channel_id. It gates
     * the bind_alipay click and Alipay withdrawals, and nothing in this class sets it back to
     * false.
     */
    private boolean hasBind = false;

    /**
     * A reference to AppContext's bean, re-read in initDate. judgeMoney compares the scaled amount
     * against its balance, which uses the same hundredth units.
     */
    private MoneyBean bean;

    private String wexOpenID = null;

    /**
     * 0是未选择 1是支付宝 2是微信
     */
    private int channel;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the fields and click handlers through the generated
        // WithdrawActivity$$ViewInjector; the view fields stay null until this runs.
        ButterKnife.inject(WithdrawActivity.this);
    }

    @Override
    public void setThisContentView() {
        setContentView(R.layout.activity_withdraw);
    }

    @Override
    public void onCreateDataForView() {
        setTitle(R.id.withraw_title, getResources().getString(R.string.withdrawactivity_title_cstr));

    }

    @Override
    protected void onResume() {
        super.onResume();
        initDate();
    }

    /**
     * Does nothing when AppContext has no bean, leaving the balance text and the button as they
     * were. When the bean is bound to Alipay, the account id replaces the bind prompt and the
     * change-account link appears.
     */
    private void initDate() {
        bean = AppContext.getInstance().getMoneyBean();
        if (bean != null) {
            balance_money.setText(bean.getBalance());
            if ("alipay".equals(bean.channel) && !StringUtils.isEmpty(bean.channel_id)) {
                hasBind = true;
                //设置绑定支付宝的状态
                changeBindedAlipayAccount.setVisibility(View.VISIBLE);
                //设置显示前先设置当前账户余额
                balance_money.setText(bean.getBalance());
                bindAlipay.setText(bean.channel_id);
            } else {
                changeBindedAlipayAccount.setVisibility(View.GONE);
            }
            // Re-enables confirm, which judgeMoney disables before posting. onSuccess never
            // re-enables it directly, so after a successful withdrawal it stays off until initDate
            // runs again.
            withdrawAffirm.setEnabled(true);
        }
    }

    @OnClick({R.id.withdraw_open_web, R.id.bind_alipay, R.id.boption_alipay_img, R.id.boption_weixin_img,
            R.id.withdraw_affirm, R.id.withdraw_look_record, R.id.changeBinded_alipayAccount})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.withdraw_open_web:
                startActivity(new Intent(this, ExplainActivity.class));
                break;
            case R.id.bind_alipay:
                // Once an account is bound, this label only shows the account id; changing it goes
                // through changeBinded_alipayAccount instead.
                if (!hasBind) {
                    Intent intent = new Intent(this, BindingAlipayActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.changeBinded_alipayAccount:
                Intent intent = new Intent(this, BindingAlipayActivity.class);
                startActivity(intent);
                break;
            case R.id.boption_alipay_img:
                // The two options act as a radio pair: the tapped one gets option_ok and the other
                // reverts. channel records 1 or 2, which is later sent as the request's type.
                boptionWeixinImg.setBackgroundResource(R.mipmap.option);
                boptionAlipayImg.setBackgroundResource(R.mipmap.option_ok);
                channel = 1;
                break;
            case R.id.boption_weixin_img:
                boptionWeixinImg.setBackgroundResource(R.mipmap.option_ok);
                boptionAlipayImg.setBackgroundResource(R.mipmap.option);
                channel = 2;
                break;
            case R.id.withdraw_affirm:
                request();
                break;
            case R.id.withdraw_look_record:
                startActivity(new Intent(this, WithdrawRecordMoney.class));
                break;
        }
    }

    /**
     * 检查是否已选择提现方式，已选择则继续校验金额
     */
    public void request() {
        // channel stays 0 until an option is tapped. It is not restored from the bean, so each new
        // activity instance starts unselected.
        if (channel == 0) {
            Toast.makeText(this, "请选择提现方式", Toast.LENGTH_SHORT).show();
        } else {
            judgeMoney();

        }
    }

    /**
     * 校验金额并发送提现请求
     */
    private void judgeMoney() {

        // Only Alipay requires a bound account here; channel 2 goes on without a binding check.
        if (channel == 1 && !hasBind) {
            Toast.makeText(this, "请绑定支付宝账户", Toast.LENGTH_SHORT).show();
            return;
        }
        // 检测余额是否大于数
        //获取用户总金额
        if (bean == null || bean.balance < 0) {
            Toast.makeText(this, "可提现余额不足，无法提现", Toast.LENGTH_SHORT).show();
        } else {
            // Reached with a non-null bean whose balance is zero or more. A missing user only logs
            // and shows nothing on screen.
            if ((AppContext.getInstance().getUserInfo()) == null) {
                TLog.log("userinfo null");
            } else {
                double numb = 0;
                try {
                    // Empty or non-numeric text throws NumberFormatException, which is caught
                    // below with a toast.
                    numb = Double.parseDouble(inputNumber.getText().toString().trim());
                } catch (Exception e) {
                    Toast.makeText(this, "请输入有效金额", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The bounds apply to the typed amount and are inclusive, so 20 and 200 both pass.
                if (numb < 20) {
                    Toast.makeText(this, "小于20元不能提现", Toast.LENGTH_SHORT).show();
                } else if (numb > 200) {
                    Toast.makeText(this, "大于200元不能提现", Toast.LENGTH_SHORT).show();
                } else {
                    // Scales the amount to the balance's units, so 50 becomes 5000.0. With a
                    // balance of 4000 that is rejected; with 6000 it goes through.
                    numb *= 100;
                    if (numb > bean.balance || numb == 0) {
                        Toast.makeText(this, "请输入有效金额", Toast.LENGTH_SHORT).show();
                    } else {
                        // Disabling before the post blocks repeat taps while the request is in
                        // flight; onFailure turns the button back on.
                        withdrawAffirm.setEnabled(false);
                        showProgressDialog(null);
                        RequestParams params = new RequestParams();
                        Map<String, String> map = new HashMap<>();
                        map.put("uid", AppContext.getInstance().getUserInfo().uid + "");
                        map.put("token", AppContext.getInstance().getUserInfo().token + "");
                        // The amount is sent as the double's string, so 50 goes out as "5000.0",
                        // and type goes out as "1" or "2".
                        map.put("amount", numb + "");
                        map.put("type", channel + "");
                        // AppUtils.getParm builds the RequestParams from the map, replacing the
                        // empty instance created above.
                        params = AppUtils.getParm(map);
                        NetworkDownload.jsonPost(this, "https://api.example/api.php/Cmd/withdrawBalance", params, new NetworkDownload.NetworkDownloadCallBackJson() {
                            @Override
                            public void onSuccess(int statusCode, Header[] headers, JSONObject response) throws JSONException {
                                // A response without "data" leaves the displayed and cached
                                // balance unchanged, but the refresh broadcast still goes out.
                                JSONObject object = response.optJSONObject("data");
                                if (object != null) {
                                    DecimalFormat df = new DecimalFormat("0.00");
                                    // The returned balance is an int in hundredths, so 12345 shows
                                    // as "123.45".
                                    balance_money.setText(df.format(object.optInt("balance") / 100.0));
                                    // Updates the shared bean so later checks in judgeMoney use
                                    // the new balance before any refresh arrives.
                                    AppContext.getInstance().getMoneyBean().balance = object.optInt("balance");
                                }
                                requestMoney();
                                dismissProgressDialog();
                            }

                            @Override
                            public void onFailure() {
                                dismissProgressDialog();
                                withdrawAffirm.setEnabled(true);
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * 发送广播通知刷新用户金额数据
     */
    private void requestMoney() {
        UserInfo userinfo = AppContext.getInstance().getUserInfo();
        // With no user nothing is broadcast, and the screen keeps its current values.
        if (userinfo == null) {
            TLog.log("userinfo null");
        } else {
            Intent intent = new Intent();
            intent.setAction("com.brocast.money");
            sendBroadcast(intent);
        }
    }

    private void refreshMoney(MoneyBean returnBean) {
        // A null bean is ignored so the cached one is not replaced. Otherwise it is stored in
        // AppContext and the screen is redrawn through initDate.
        if (returnBean != null) {
            AppContext.getInstance().setMoneyBean(returnBean);
            initDate();
        }
    }

    /** Redraws with the bean that AppContext has loaded for requestMoney's broadcast. */
    private final BroadcastReceiver moneyLoaded = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshMoney(AppContext.getInstance().getMoneyBean());
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
        // Requests fresh money data each time the screen becomes visible. onResume runs right
        // after and draws the bean cached at that moment; moneyLoaded redraws once the new bean
        // has arrived.
        registerReceiver(moneyLoaded, new IntentFilter(AppContext.MONEY_LOADED));
        requestMoney();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with the registration in onStart, so the receiver is live only while the screen is
        // started. A broadcast arriving after this does not redraw.
        unregisterReceiver(moneyLoaded);
    }
}
