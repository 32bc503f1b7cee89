/*
 * Lets an enterprise user top up their balance. The screen shows the balance and a recharge note
 * from the logged-in user; the user picks a payment channel and enters an amount without a decimal
 * point. Confirming posts an order with the user's token and key, and the charge string the server
 * returns is handed to the app's payment activity, which is started for a result. A successful
 * payment triggers a balance query whose decrypted result is shown and saved under the key
 * "money", which onResume shows again. The same onClick also toggles the bank transfer details and
 * opens the finance and invoice screens.
 */
package com.lanvinia.adwlf.ui.activity.enterprise;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.support.percent.PercentRelativeLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.lanvinia.adwlf.AppContext;
import com.lanvinia.adwlf.EnConstants;
import com.lanvinia.adwlf.R;
import com.lanvinia.adwlf.bean.user.User_For_pe;
import com.lanvinia.adwlf.net.EnWebUtil;
import com.lanvinia.adwlf.net.NetworkDownload;
import com.lanvinia.adwlf.ui.activity.BeasActivity;
import com.lanvinia.adwlf.ui.activity.Invoice;
import com.lanvinia.adwlf.ui.activity.personal.FinancialInformation;
import com.lanvinia.adwlf.util.EshareLoger;
import com.lanvinia.adwlf.utils.AESUtils;
import com.lanvinia.adwlf.utils.AppUtils;
import com.lanvinia.adwlf.utils.EnDataUtils;
import com.loopj.android.http.RequestParams;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充值
 */
public class EnterpriseRecharge extends BeasActivity {
    @InjectView(R.id.recharge_money_num)
    EditText rechargeMoneyNum;
    @InjectView(R.id.ll_weixin)
    LinearLayout llWeixin;
    @InjectView(R.id.option_weixin_img)
    TextView optionWeixinImg;
    @InjectView(R.id.ll_alipay)
    LinearLayout llAlipay;
    @InjectView(R.id.option_alipay_img)
    TextView optionAlipayImg;
    @InjectView(R.id.recharge_ok)
    Button rechargeOk;
    @InjectView(R.id.go_finance)
    PercentRelativeLayout goFinance;
    @InjectView(R.id.get_invoice)
    PercentRelativeLayout getInvoice;
    @InjectView(R.id.rech_balance)
    TextView rechBalance;
    @InjectView(R.id.recharge_msg)
    TextView rechargeMsg;
    /**
     * Request code that matches the payment result in onActivityResult to the activity started in
     * onClick.
     */
    private int REQUEST_CODE_PAYMENT=5;
    private String getAmountUrl = "http://pay.shop.example/api.php/App/getAmount";
    /**
     * Selected payment code, null until the user taps a channel; it is sent as pay_code, and while
     * it is empty confirmation is blocked.
     */
    private String channel = null;
    private LinearLayout llor;
    private TextView tv;

    @Override
    public void setThisContentView() {
        setContentView(R.layout.activity_e_recharge);
        ButterKnife.inject(this);
    }

    @Override
    public int setTitleId() {
        return R.id.e_recharge_title;
    }

    @Override
    public CharSequence setTitleName() {
        return "充值";
    }

    @Override
    public void initView() {
        // Shows the balance held on the cached user; onResume may replace it with a saved value.
        rechBalance.setText(""+AppContext.getInstance().getPEUser().getBalance());
        llor = (LinearLayout) findViewById(R.id.or_vx);
        tv = (TextView) findViewById(R.id.or_m);
        tv.setText("开户行：中国工商银行示例支行\n名    称：示例互动科技有限公司\n账    号: 0000000000000000000\n\n      注：有任何疑问或者需要帮助，欢迎您随时致电我们联系咨询：4000-000-000");

        rechargeMsg.setText(AppContext.getInstance().getPEUser().getRecharge_desc());
    }

    @OnClick({R.id.ll_weixin, R.id.ll_alipay, R.id.or_vx, R.id.recharge_ok, R.id.go_finance, R.id.get_invoice})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_weixin:
                optionWeixinImg.setBackgroundResource(R.mipmap.option_ok);
                optionAlipayImg.setBackgroundResource(R.mipmap.option);
                // Each channel tap swaps which marker shows option_ok and overwrites channel, so
                // the last tap wins.
                channel = "wx";
                break;
            case R.id.ll_alipay:
                optionWeixinImg.setBackgroundResource(R.mipmap.option);
                optionAlipayImg.setBackgroundResource(R.mipmap.option_ok);
                channel = "alipay";
                break;
            case R.id.or_vx:
                // Toggles the bank transfer details between shown and hidden.
                if (tv.getVisibility()==View.GONE){
                    tv.setVisibility(View.VISIBLE);
                }else {
                    tv.setVisibility(View.GONE);
                }
                break;
            case R.id.recharge_ok:
                String money = rechargeMoneyNum.getText().toString();
                // Checks run in order: empty amount, then any decimal point, then no channel; e.g.
                // "100.5" is rejected at the second check, while "100" with wx selected goes on to
                // the order.
                if (TextUtils.isEmpty(money)) {
                    Toast.makeText(this, "请输入充值金额", Toast.LENGTH_SHORT).show();
                } else if (money.contains(".")){
                    Toast.makeText(this,"充值金额吧不能是小数",Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(channel)){
                    Toast.makeText(this,"请选择充值方式",Toast.LENGTH_SHORT).show();
                } else {
                    String keystr = EnDataUtils.getUID() + money + "SALT_PLACEHOLDER";
                    MessageDigest md5;
                    try {
                        md5 = MessageDigest.getInstance("MD5");
                        MD5(keystr, md5);
                    } catch (NoSuchAlgorithmException e) {
                        e.printStackTrace();
                    }

                    Map<String,String> map = new HashMap<>();
                    User_For_pe peUser = AppContext.getInstance().getPEUser();
                    // The token and userkey come from the cached enterprise user; the amount is
                    // sent as typed.
                    map.put("token", peUser.getToken());
                    map.put("order_money", ""+money);
                    map.put("pay_code", channel);
                    map.put("userkey",peUser.getUserkey());
                    RequestParams parm = AppUtils.getParm(map);
                    EshareLoger.logI("发送了post请求");
                    showProgressDialog(null);
                    NetworkDownload.jsonPostForCode1(this, "https://api.portal.example/api.php/App/addOrderNetnews", parm, new NetworkDownload.NetworkDownloadCallBackJson() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, JSONObject jsonObject) {
                            JSONObject data = jsonObject.optJSONObject("data");
                            // Without a data object no payment screen opens and only the dialog is
                            // closed.
                            if (data!=null){
                                System.out.println("data--"+data);
                                Intent intent = new Intent();
                                String packageName = getPackageName();
                                // Targets the WXPayEntryActivity class inside this app's own
                                // package by name, so it must exist there under .wxapi.
                                ComponentName componentName = new ComponentName(packageName, packageName + ".wxapi.WXPayEntryActivity");
                                intent.setComponent(componentName);
                                // The server's charge string is passed as an extra to the payment
                                // activity; its outcome comes back in onActivityResult.
                                intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE",data.optString("charge"));
                                startActivityForResult(intent, REQUEST_CODE_PAYMENT);
                            }
                            // The dialog is closed after startActivityForResult, whether or not
                            // data was present.
                            dismissProgressDialog();
                        }

                        @Override
                        public void onFailure() {
                            dismissProgressDialog();
                        }
                    });
                }
                break;
            case R.id.go_finance:
                startActivity(new Intent(this,FinancialInformation.class));
                break;
            case R.id.get_invoice:
                startActivity(new Intent(this,Invoice.class));
                break;
            default:
                break;
        }
    }

    /**
     * Queries the balance after a payment: the response's data field is decrypted by AESUtils into
     * JSON, and its balance_money is shown and saved under "money" for onResume to reuse. Parse
     * errors are printed and leave the displayed balance unchanged; fail and web errors are only
     * logged.
     */
    public void getEnpriseMoney(){
        //余额查询
        RequestParams parm = new RequestParams();
        EnWebUtil.getInstance().post(this, EnConstants.URL_GET_MONEY, parm, new EnWebUtil.AesListener() {
            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String jsonStr = jsonObject.optString("data");
                    String deJson = AESUtils.decrypt(jsonStr);
                    JSONObject deObj = new JSONObject(deJson);
                    String money = deObj.optString("balance_money");
                    rechBalance.setText(money);
                    EnDataUtils.saveValueByKey("money",money);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int errorNo, String errorMsg) {
                EshareLoger.logI("onFail");
            }

            @Override
            public void onWebError() {
                EshareLoger.logI("onWebError");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //支付页面返回处理
        if (requestCode == REQUEST_CODE_PAYMENT) {
            // pay_result is read only for a RESULT_OK return; other result codes show nothing.
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getExtras().getString("pay_result");
                /* 处理返回值
                 * "success" - payment succeed
                 * "fail"    - payment failed
                 * "cancel"  - user canceld
                 * "invalid" - payment plugin not installed
                 */
                if ("success".equals(result)){
                    Toast.makeText(this,"支付成功",Toast.LENGTH_SHORT).show();
                    // Only success refreshes the balance, and that query runs asynchronously, so
                    // the new value appears when it returns.
                    getEnpriseMoney();//支付成功后查询余额
                } else if ("fail".equals(result)){
                    Toast.makeText(this,"支付失败",Toast.LENGTH_SHORT).show();
                } else if ("cancel".equals(result)){
                    Toast.makeText(this,"取消了支付",Toast.LENGTH_SHORT).show();
                } else if ("invalid".equals(result)){
                    Toast.makeText(this,"支付插件没有安装",Toast.LENGTH_SHORT).show();
                }

            }
        }
    }


    /**
     * Hashes the string's bytes in the platform default charset and returns the digest as
     * lowercase hex; digest() also resets md, so the same instance can be reused.
     */
    public static  String MD5(String strSrc, MessageDigest md) {
        byte[] bt = strSrc.getBytes();
        md.update(bt);
        String strDes = bytes2Hex(md.digest()); //to HexString
        return  strDes;
    }

    private static String  bytes2Hex(byte[] bts) {
        StringBuffer des = new StringBuffer();
        String tmp = null;
        for (int i=0;i<bts.length;i++) {
            // Masking with 0xFF turns a negative byte into 0 to 255, e.g. -1 becomes 255 and
            // prints as ff.
            tmp = (Integer.toHexString(bts[i] & 0xFF));
            // Single-digit values are padded, e.g. 10 gives "a" and is written as 0a, so each byte
            // takes exactly two characters and an MD5 digest yields 32.
            if (tmp.length()==1) {
                des.append("0");
            }
            des.append(tmp);
        }
        return des.toString();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The balance saved after a payment replaces the one shown; before any, the user's stays.
        String money = EnDataUtils.getValueByKey("money");
        if (money != null) rechBalance.setText(money);
    }
}
