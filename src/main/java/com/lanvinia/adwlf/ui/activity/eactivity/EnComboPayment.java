/*
 * Shows a combo package passed in as JSON, lets the user pick one of three payment methods,
 * creates an order on the server and then pays it. onCreateDataForView parses the intent extra
 * into serializableExtra and fills the views through setData, which also sets dataok. Onclick
 * ignores taps until dataok is set and keeps the chosen method in palyType. Paying runs
 * createOrder first, then either balancePaly for balance or otherPlay, which fetches a charge and
 * starts a payment activity whose outcome arrives in onActivityResult. On success the screen
 * finishes, finishes ec when it is set, and either calls successBack or opens the order list.
 */
package com.lanvinia.adwlf.ui.activity.eactivity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lanvinia.adwlf.AppContext;
import com.lanvinia.adwlf.R;
import com.lanvinia.adwlf.bean.entitys.EnComboBean;
import com.lanvinia.adwlf.bean.user.User_For_pe;
import com.lanvinia.adwlf.net.EnWebUtil;
import com.lanvinia.adwlf.net.NetworkDownload;
import com.lanvinia.adwlf.ui.activity.basic.SuperActivity;
import com.lanvinia.adwlf.util.TextViewUtil;
import com.lanvinia.adwlf.utils.AppUtils;
import com.lanvinia.adwlf.view.XCRoundRectImageView;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class EnComboPayment extends SuperActivity {


    /**
     * Intent extra key whose value is the whole combo serialized as JSON, not a bare id.
     */
    public static final String CID = "cid";
    @InjectView(R.id.image_alipy)
    ImageView imageAlipy;

    @InjectView(R.id.image_weixin)
    ImageView imageWeixin;

    @InjectView(R.id.image_balance)
    ImageView imageBalance;

    @InjectView(R.id.go_payment)
    TextView goPayment;

    @InjectView(R.id.balance)
    TextView balanceTextView;


    @InjectView(R.id.combo_image)
    XCRoundRectImageView comboImage;
    @InjectView(R.id.combo_title)
    TextView comboTitle;
    @InjectView(R.id.combo_content)
    TextView comboContent;
    @InjectView(R.id.original_price)
    TextView originalPrice;

    @InjectView(R.id.combo_price)
    TextView comboPrice;

    @InjectView(R.id.play_money)
    TextView playMoney;

    /**
     * Route segment arrays for EnWebUtil.post; PALYORDERURL is the balance payment route used by
     * balancePaly.
     */
    private String[] PALYORDERURL = {"Order", "payCallback"};
    private String[] PALYORDERFINALURL = {"Order", "pay_last_money_callback"};
    private String otherPalyurl = "https://api.example/api.php/App/addOrderNetnewsPay";

    /**
     * Selected payment code: "alipay", "wx", "balance", or null when nothing is chosen. It is sent
     * as pay_code both when the order is created and when it is paid.
     */
    private String palyType;
    private EnComboBean serializableExtra;
    private double order_money;

    /**
     * Request code that onActivityResult matches to recognise the result of the payment activity
     * started in otherPlay.
     */
    private int REQUEST_CODE_PAYMENT = 6;


    /**
     * Set by setData; until then Onclick ignores every tap because serializableExtra has not been
     * read.
     */
    private boolean dataok = false;
    /**
     * These static fields are shared by all instances. After a successful payment, ec is finished
     * when non-null, and successBack, when non-null, replaces opening the order list.
     */
    private static EnShoppingCartActivity ec;
    private static SuccessBack successBack;


    public interface SuccessBack {

        public void success();
    }


    @Override
    public void onCreateDataForView() {
        setTitle(R.id.en_payment_title, "支付订单");
        Intent intent = getIntent();
        String cid = intent.getStringExtra(CID);
        Gson gson = new Gson();
        // The parsed bean supplies the title, prices and cid used later in the order request.
        serializableExtra = gson.fromJson(cid, EnComboBean.class);
        // The balance shown is read from the user held by AppContext and is not requested from the
        // server here.
        balanceTextView.setText("¥" + AppContext.getInstance().getPEUser().getBalance());
        setData(serializableExtra);
    }

    private void setData(EnComboBean serializableExtra) {
        dataok = true;
        ImageLoader.getInstance().displayImage(serializableExtra.getPackage_logo(), comboImage);
        comboTitle.setText(serializableExtra.getPackage_title());
        comboContent.setText(serializableExtra.getAd_desc());
        // Start and end times are multiplied by 1000L, which turns seconds into milliseconds using
        // long arithmetic. The validity range is then appended in red after the description.
        comboContent.append(TextViewUtil.getColorText
                (
                        getDate(serializableExtra.getStart_time() * 1000L) + "~" +getDate(serializableExtra.getEnd_time() * 1000L) + "有效"
                , "#ff0000"));

        originalPrice.setText("¥" + serializableExtra.getOld_money());
        // setFlags replaces the paint's flags with the strike-through flag, so the old price is
        // drawn crossed out.
        originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        comboPrice.setText("¥" + serializableExtra.getMoney());
        playMoney.setText("¥" + serializableExtra.getMoney());
        // A price of zero or less counts as invalid: a toast is shown and the activity is
        // finished.
        if (serializableExtra.getMoney() <= 0) {
            Toast.makeText(this, "套餐金额异常", Toast.LENGTH_SHORT).show();
            finish();
        }

    }

    @Override
    public void setThisContentView() {
        setContentView(R.layout.activity_en_combo_payment);
    }


    @OnClick({R.id.image_alipy, R.id.image_weixin, R.id.image_balance, R.id.go_payment})
    public void Onclick(View v) {
        // The three payment icons act as a single-choice group. Tapping the chosen icon clears
        // palyType, tapping another selects it, and the other two icons are reset to unselected.
        // For example, with palyType "alipay", tapping the WeChat icon sets "wx" and resets the
        // Alipay and balance icons.
        switch (v.getId()) {
            case R.id.image_alipy:
                if (dataok) {
                    if ("alipay".equals(palyType)) {
                        imageAlipy.setImageResource(R.mipmap.option);
                        palyType = null;
                    } else {
                        imageAlipy.setImageResource(R.mipmap.option_ok);
                        palyType = "alipay";
                    }
                    imageWeixin.setImageResource(R.mipmap.option);
                    imageBalance.setImageResource(R.mipmap.option);

                }

                break;
            case R.id.image_weixin:
                if (dataok) {

                    if ("wx".equals(palyType)) {
                        imageWeixin.setImageResource(R.mipmap.option);
                        palyType = null;
                    } else {
                        imageWeixin.setImageResource(R.mipmap.option_ok);
                        palyType = "wx";
                    }
                    imageAlipy.setImageResource(R.mipmap.option);
                    imageBalance.setImageResource(R.mipmap.option);
                }
                break;
            case R.id.image_balance:
                if (dataok) {
                    if ("balance".equals(palyType)) {
                        imageBalance.setImageResource(R.mipmap.option);
                        palyType = null;
                    } else {

                        imageBalance.setImageResource(R.mipmap.option_ok);
                        palyType = "balance";
                    }

                    imageAlipy.setImageResource(R.mipmap.option);
                    imageWeixin.setImageResource(R.mipmap.option);

                }
                break;
            // An order is only created once a method is chosen; otherwise a toast asks the user to
            // pick one.
            case R.id.go_payment:
                if (dataok) {
                    if (TextUtils.isEmpty(palyType)) {
                        Toast.makeText(this, "请选择支付方式", Toast.LENGTH_SHORT).show();
                    } else {
                        createOrder(serializableExtra.getCid());
                    }
                }
                break;


        }

    }

    private void createOrder(final String cid) {

        RequestParams requestParams = new RequestParams();
        requestParams.put("cid", cid);
        requestParams.put("pay_code", palyType);
        // On success this progress dialog stays up, because balancePaly and otherPlay dismiss it
        // when their own requests finish. In this method only the error paths dismiss it.
        showProgressDialog(null);
        EnWebUtil.getInstance().post(this, new String[]{"Order", "create_package_order"}, requestParams, new EnWebUtil.AesListener2() {
            @Override
            public void onSuccess(String errorCode, String errorMsg, String data) {
                // The server message is shown whether or not errorCode is "0".
                Toast.makeText(EnComboPayment.this, errorMsg, Toast.LENGTH_SHORT).show();
                if ("0".equals(errorCode)) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(data);
                        // A balance payment needs both order_no and oid from the response, while
                        // the other methods need only oid. The amount sent is the combo price held
                        // locally.
                        if ("balance".equals(palyType)) {
                            //余额支付
                            balancePaly(jsonObject.optString("order_no"), jsonObject.optString("oid"), serializableExtra.getMoney() + "");

                        } else {
                            otherPlay(jsonObject.optString("oid"), serializableExtra.getMoney() + "");
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    dismissProgressDialog();
                }

            }

            @Override
            public void onFail(String result) {
                Toast.makeText(EnComboPayment.this, "创建失败", Toast.LENGTH_SHORT).show();
                dismissProgressDialog();
            }
        });


    }

    /**
     * Requests a charge for the created order from otherPalyurl, adding the user's token and
     * userkey, and passes the charge to the payment activity.
     */
    private void otherPlay(String oid, String orderMoney) {
        User_For_pe peUser = AppContext.getInstance().getPEUser();
        Map<String, String> map = new HashMap<>();

        map.put("pay_code", palyType);
        map.put("oid", oid);
        map.put("order_money", orderMoney);
        map.put("token", peUser.getToken());
        map.put("userkey", peUser.getUserkey());
        RequestParams recharge = AppUtils.getParm(map);
        showProgressDialog(null);
        NetworkDownload.jsonPostForCode1(this, otherPalyurl, recharge, new NetworkDownload.NetworkDownloadCallBackJson() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) throws JSONException {
                dismissProgressDialog();

                JSONObject data = response.optJSONObject("data");
                Intent intent = new Intent();
                String packageName = EnComboPayment.this.getPackageName();
                // The payment screen is found by class name inside this app's own package, so a
                // class named packageName + ".wxapi.WXPayEntryActivity" must exist there.
                ComponentName componentName = new ComponentName(packageName, packageName + ".wxapi.WXPayEntryActivity");
                intent.setComponent(componentName);
                // The charge string is passed under the extra key that the payment activity reads.
                // Its outcome returns to onActivityResult tagged with REQUEST_CODE_PAYMENT.
                intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", data.optString("charge"));
                startActivityForResult(intent, REQUEST_CODE_PAYMENT);
            }

            @Override
            public void onFailure() {
                dismissProgressDialog();
                Toast.makeText(EnComboPayment.this, "创建失败", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Pays the order from the account balance through PALYORDERURL, sending the order number, oid
     * and amount. Payment succeeds only when the response's errcode is "0".
     */
    private void balancePaly(String orderid, String oid, String orderMoney) {

        RequestParams params = new RequestParams();
         params.put("pay_code",palyType);
         params.put("order_no", orderid);
        params.put("order_money",orderMoney );
         params.put("oid", oid);

        EnWebUtil.getInstance().post(this, PALYORDERURL, params, new EnWebUtil.AesListener() {
            @Override
            public void onSuccess(String result) {
                dismissProgressDialog();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String errcode = jsonObject.optString("errcode");
                    if ("0".equals(errcode)) {
                        Toast.makeText(EnComboPayment.this, "支付成功", Toast.LENGTH_SHORT).show();

                        // The screen is finished before the order list starts, and ec is finished
                        // too when set, so back navigation skips both.
                        finish();
                        if (ec != null) {
                            ec.finish();
                        }
                        startActivity(new Intent(EnComboPayment.this, EnOrderManagementActivity.class));
                    } else {
                        Toast.makeText(EnComboPayment.this, jsonObject.optString("errmsg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int code, String result) {
                dismissProgressDialog();
                Toast.makeText(EnComboPayment.this, "请求失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onWebError() {
                dismissProgressDialog();
                Toast.makeText(EnComboPayment.this, "网络连接失败", Toast.LENGTH_SHORT).show();


            }
        });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled, and any other result code is ignored. The pay_result extra
        // then selects one of four toasts, and only "success" closes the screen.
        if (requestCode == REQUEST_CODE_PAYMENT) {
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getExtras().getString("pay_result");

                if ("success".equals(result)) {
                    Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();

                    finish();
                    if (ec != null) {
                        ec.finish();
                    }
                    if (successBack != null) {
                        successBack.success();
                    } else {
                        startActivity(new Intent(this, EnOrderManagementActivity.class));
                    }
                } else if ("fail".equals(result)) {
                    Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
                } else if ("cancel".equals(result)) {
                    Toast.makeText(this, "取消了支付", Toast.LENGTH_SHORT).show();
                } else if ("invalid".equals(result)) {
                    Toast.makeText(this, "支付插件没有安装", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }


    @Override
    protected boolean isEnterpriseActivity() {
        return true;
    }


    /**
     * Formats epoch milliseconds as year-month-day in the device's default time zone, so the same
     * timestamp can show a different day in another zone.
     */
    private String getDate(long time) {
        Date date = new Date(time);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(date);
    }


}
