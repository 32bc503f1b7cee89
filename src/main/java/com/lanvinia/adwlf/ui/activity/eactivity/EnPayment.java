/*
 * Pays for an order. onCreateDataForView reads the order ids and status from the Intent and
 * fetches the order; the reply's data field is decrypted with AESUtils and passed to setData,
 * which fills the views and sets dataok. Taps on three tick images choose one method into
 * palyType, and go_payment then dispatches it: balance goes to balancePaly or balanceFinalPaly
 * depending on status, while alipay and wx go through otherPlay, which starts another activity and
 * gets its outcome in onActivityResult. The static ec and successBack are set by callers
 * beforehand and are used on success to close the cart screen and notify the caller.
 */
package com.lanvinia.adwlf.ui.activity.eactivity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.lanvinia.adwlf.AppContext;
import com.lanvinia.adwlf.R;
import com.lanvinia.adwlf.bean.user.User_For_pe;
import com.lanvinia.adwlf.net.EnWebUtil;
import com.lanvinia.adwlf.net.NetworkDownload;
import com.lanvinia.adwlf.ui.activity.basic.SuperActivity;
import com.lanvinia.adwlf.utils.AESUtils;
import com.lanvinia.adwlf.utils.AppUtils;
import com.loopj.android.http.RequestParams;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

//订单支付
public class EnPayment extends SuperActivity {
    @InjectView(R.id.order_reference_ll)
    LinearLayout orderReferenceLl;
    @InjectView(R.id.extension_type)
    TextView extensionType;
    @InjectView(R.id.payment_money)
    TextView paymentMoney;
    @InjectView(R.id.coupon_money)
    TextView couponMoney;
    @InjectView(R.id.image_alipy)
    ImageView imageAlipy;
    @InjectView(R.id.image_weixin)
    ImageView imageWeixin;
    @InjectView(R.id.image_balance)
    ImageView imageBalance;
    @InjectView(R.id.go_payment)
    TextView goPayment;
    @InjectView(R.id.payment_order_id)
    TextView orderID;
    /**
     * Intent extra key for the order number; setData later replaces the value with the server's.
     */
    public static final String ORDERID = "order_no";

    /**
     * Intent extra key for the order's oid, which is the only parameter of the detail request.
     */
    public static final String OID = "oid";

    public static final String ORDERSTATUS = "status";//status=19支付定金 status=221 支付尾款

    @InjectView(R.id.balance)
    TextView balance;
    /**
     * Path segments that EnWebUtil turns into the endpoint for a balance payment at status 19.
     */
    private String[] PALYORDERURL = {"Order", "payCallback"};//结账

    /**
     * Path segments for the balance payment of the final amount at status 221.
     */
    private String[] PALYORDERFINALURL = {"Order", "pay_last_money_callback"};//结账第二部
    /**
     * Full address used by otherPlay with NetworkDownload, unlike the balance calls, which go
     * through EnWebUtil.
     */
    private String otherPalyurl = "https://api.payments.example/api.php/App/addOrderNetnewsPay";

    private String palyType;//支付的方式  alipay  wx balance

    private String stringOrderID;//得到从其他页面传递过来的的订单编号

    private String stringOid;

    /**
     * Starts as the Intent's status, default 0, and is overwritten by the server's order_status in
     * setData; only 19 and 221 lead to a balance request.
     */
    private int status;

    /**
     * Stays 0.0 unless the status is 19 or 221, and it is the amount sent with every payment
     * request.
     */
    private double order_money;//估计支付金额

    /**
     * Static reference to the cart screen, so it outlives this instance and is finished after a
     * successful payment.
     */
    private static EnShoppingCartActivity ec;

    /**
     * Static callback; when set, it replaces opening the order list after a final-amount balance
     * payment or a successful external payment.
     */
    private static SuccessBack successBack;

    /**
     * Request code matched in onActivityResult to recognise the external payment screen's reply.
     */
    private int REQUEST_CODE_PAYMENT=6;

    @Override
    protected boolean isEnterpriseActivity() {
        return true;
    }

    /**
     * status falls back to 0 when the extra is absent; the detail request starts right away and
     * the views stay empty until it answers.
     */
    @Override
    public void onCreateDataForView() {
        setTitle(R.id.en_payment_title, "支付");
        Intent intent = getIntent();
        stringOrderID = intent.getStringExtra(ORDERID);
        stringOid = intent.getStringExtra(OID);
        status = intent.getIntExtra(ORDERSTATUS, 0);
        getOrderPaymentData();


    }

    private boolean dataok = false;//数据没有获取成功就不能点击

    /**
     * Shows a progress dialog, posts the oid to Order/findOrderDetailPay and dismisses the dialog
     * in each of the three callbacks.
     */
    private void getOrderPaymentData() {
        showProgressDialog(null);
        RequestParams params = new RequestParams();
        params.put("oid", stringOid);
        EnWebUtil.getInstance().post(this, new String[]{"Order", "findOrderDetailPay"},
                params, new EnWebUtil.AesListener() {
                    @Override
                    public void onSuccess(String result) {
                        dismissProgressDialog();
                        try {
                            JSONObject object = new JSONObject(result);
                            // The payload sits encrypted as a string under data and must be
                            // decrypted before it can be parsed as JSON.
                            String dataString = object.optString("data");
                            String decrypt = AESUtils.decrypt(dataString);
                            // On an empty decryption a toast is shown, but parsing still runs; it
                            // then fails, the catch blocks swallow the error, setData is skipped
                            // and dataok stays false.
                            if (TextUtils.isEmpty(decrypt)) {
                                Toast.makeText(EnPayment.this, "数据异常", Toast.LENGTH_SHORT).show();
                            }
                            JSONObject orderData = new JSONObject(decrypt);
                            setData(orderData);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(int code, String result) {
                        Toast.makeText(EnPayment.this, "网络错误", Toast.LENGTH_SHORT).show();
                        dismissProgressDialog();
                    }

                    @Override
                    public void onWebError() {
                        Toast.makeText(EnPayment.this, "请求失败", Toast.LENGTH_SHORT).show();
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * Enables the buttons and fills the screen. For example, with order_status 19, order_money
     * 120.5 and discount_money 10, paymentMoney shows "120.5元" and couponMoney shows "(已优惠¥10.0)".
     * A missing discount_money gives NaN, which fails the > 0.0 test and leaves the coupon text
     * unchanged.
     */
    private void setData(JSONObject orderData) {
        dataok = true;
        orderID.setText(orderData.optString("order_no"));
        status = orderData.optInt("order_status");
        // Status 19 pays order_money; status 221 pays order_last_money, the final amount.
        if (status == 19) {
            order_money = orderData.optDouble("order_money");
            paymentMoney.setText(order_money + "元");
            double discount_money = orderData.optDouble("discount_money");
            if (discount_money > 0.0) {
                couponMoney.setText("(已优惠¥" + discount_money + ")");
            }
        } else if (status == 221) {
            //尾款
            order_money = orderData.optDouble("order_last_money");
            // At status 221 the amount is displayed from the raw string, while the double parsed
            // above is the one sent when paying.
            paymentMoney.setText(orderData.optString("order_last_money") + "元");
        }
        balance.setText(orderData.optString("balance_money"));
        extensionType.setText(orderData.optString("order_type"));
        // The ids are replaced with the server's values, so the payment calls use them rather than
        // the Intent extras.
        stringOrderID = orderData.optString("order_no");
        stringOid = orderData.optString("oid");
    }

    @Override
    public void setThisContentView() {
        setContentView(R.layout.activity_en_payment);
    }

    /**
     * Every case returns early until setData has run, so nothing happens on a tap before the order
     * data has loaded.
     */
    @OnClick({R.id.image_alipy, R.id.image_weixin, R.id.image_balance, R.id.go_payment})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.image_alipy:
                if (!dataok) {
                    return;
                }
                // Tapping the already chosen method clears its tick and palyType, so go_payment
                // asks for a method again.
                if ("alipay".equals(palyType)) {
                    imageAlipy.setImageResource(R.mipmap.option);
                    palyType = null;
                } else {
                    imageAlipy.setImageResource(R.mipmap.option_ok);
                    palyType = "alipay";
                }
                // The other two ticks are always cleared, so at most one method appears chosen and
                // matches palyType.
                imageWeixin.setImageResource(R.mipmap.option);
                imageBalance.setImageResource(R.mipmap.option);
                break;
            case R.id.image_weixin:
                if (!dataok) {
                    return;
                }
                if ("wx".equals(palyType)) {
                    imageWeixin.setImageResource(R.mipmap.option);
                    palyType = null;
                } else {
                    imageWeixin.setImageResource(R.mipmap.option_ok);
                    palyType = "wx";
                }
                imageAlipy.setImageResource(R.mipmap.option);
                imageBalance.setImageResource(R.mipmap.option);
                break;
            case R.id.image_balance:
                if (!dataok) {
                    return;
                }
                if ("balance".equals(palyType)) {
                    imageBalance.setImageResource(R.mipmap.option);
                    palyType = null;
                } else {
                    imageBalance.setImageResource(R.mipmap.option_ok);
                    palyType = "balance";
                }
                imageAlipy.setImageResource(R.mipmap.option);
                imageWeixin.setImageResource(R.mipmap.option);
                break;
            case R.id.go_payment:
                if (!dataok) {
                    return;
                }
                // palyType is null either before any choice or after the chosen method was tapped
                // again.
                if (TextUtils.isEmpty(palyType)) {
                    Toast.makeText(this, "请选择支付方式", Toast.LENGTH_SHORT).show();
                    return;
                }
                // A balance payment whose status is neither 221 nor 19 sends no request and shows
                // no message.
                if ("balance".equals(palyType)) {
                    //尾款
                    if (status == 221) {
                        balanceFinalPaly(stringOrderID, stringOid, order_money);
                    } else if (status == 19) {
                        balancePaly(stringOrderID, stringOid, order_money);
                    }
                } else {
                    // Alipay and WeChat take the same path whatever the status, with order_money
                    // as loaded by setData.
                    otherPlay(stringOid, order_money);
                    //alipay  or  wx
                }
                break;
            default:
                break;
        }

    }

    /**
     * Builds the request from palyType, the oid, the amount as text and the logged-in PE user's
     * token and userkey, then converts it with AppUtils.getParm.
     */
    private void otherPlay(String oid, double order_money) {
        final Map<String, String> map = new HashMap<String, String>();
        map.put("pay_code", palyType);
        map.put("oid", oid);
        map.put("order_money", "" + order_money);
        User_For_pe peUser = AppContext.getInstance().getPEUser();
        map.put("token", peUser.getToken());
        map.put("userkey", peUser.getUserkey());
        RequestParams parm = AppUtils.getParm(map);
        showProgressDialog(null);
        // On success it reads charge from the reply's data and starts WXPayEntryActivity in this
        // app's own package with the charge as an extra; the outcome arrives in onActivityResult
        // under REQUEST_CODE_PAYMENT.
        NetworkDownload.jsonPostForCode1(this, otherPalyurl, parm, new NetworkDownload.NetworkDownloadCallBackJson() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject jsonObject) throws JSONException {
                dismissProgressDialog();
                JSONObject data = jsonObject.optJSONObject("data");
                Intent intent = new Intent();
                String packageName = getPackageName();
                ComponentName componentName = new ComponentName(packageName, packageName + ".wxapi.WXPayEntryActivity");
                intent.setComponent(componentName);
                intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", data.optString("charge"));


                startActivityForResult(intent, REQUEST_CODE_PAYMENT);
            }

            @Override
            public void onFailure() {
                dismissProgressDialog();
                Toast.makeText(EnPayment.this, "创建失败", Toast.LENGTH_SHORT).show();
            }
        });


    }


    /**
     * Posts the order number, oid, amount and pay_code balance to PALYORDERURL. An errcode of "0"
     * counts as success; any other value shows the server's errmsg.
     */
    private void balancePaly(String orderid, String oid, double order_money) {
        RequestParams params = new RequestParams();
        params.put("pay_code", palyType);
        params.put("order_no", orderid);
        params.put("order_money", order_money);
        params.put("oid", oid);
        EnWebUtil.getInstance().post(this, PALYORDERURL,
                params, new EnWebUtil.AesListener() {
                    @Override
                    public void onSuccess(String result) {
                        dismissProgressDialog();
                        try {
                            JSONObject object = new JSONObject(result);
                            String errcode = object.optString("errcode");
                            if ("0".equals(errcode)) {
                                Toast.makeText(EnPayment.this, "支付成功", Toast.LENGTH_SHORT).show();
                                // On success this screen and the cart screen are closed, and
                                // unlike the final-amount path the order list is always opened.
                                finish();
                                if (ec != null) {
                                    ec.finish();
                                }

                                startActivity(new Intent(EnPayment.this, EnOrderManagementActivity.class));

                            } else {
                                Toast.makeText(EnPayment.this, object.optString("errmsg"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(int code, String result) {
                        dismissProgressDialog();
                        Toast.makeText(EnPayment.this, "请求失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onWebError() {
                        dismissProgressDialog();
                        Toast.makeText(EnPayment.this, "网络连接失败", Toast.LENGTH_SHORT).show();
                    }
                });

    }


    /**
     * Same request as balancePaly but sent to PALYORDERFINALURL. On success it either calls
     * successBack or opens the order list, and any non-zero errcode shows a fixed failure message.
     */
    private void balanceFinalPaly(String orderid, String oid, double order_money) {
        RequestParams params = new RequestParams();
        params.put("pay_code", palyType);
        params.put("order_no", orderid);
        params.put("order_money", order_money);
        params.put("oid", oid);
        EnWebUtil.getInstance().post(this, PALYORDERFINALURL,
                params, new EnWebUtil.AesListener() {
                    @Override
                    public void onSuccess(String result) {
                        dismissProgressDialog();
                        try {
                            JSONObject object = new JSONObject(result);
                            String errcode = object.optString("errcode");
                            if ("0".equals(errcode)) {
                                Toast.makeText(EnPayment.this, "支付成功", Toast.LENGTH_SHORT).show();
                                finish();
                                if (ec != null) {
                                    ec.finish();
                                }
                                if (successBack != null) {
                                    successBack.success();
                                } else {
                                    startActivity(new Intent(EnPayment.this, EnOrderManagementActivity.class));
                                }
                            } else {
                                Toast.makeText(EnPayment.this, "支付失败", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(int code, String result) {
                        dismissProgressDialog();
                        Toast.makeText(EnPayment.this, "请求失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onWebError() {
                        dismissProgressDialog();
                        Toast.makeText(EnPayment.this, "网络连接失败", Toast.LENGTH_SHORT).show();
                    }
                });

    }


    /**
     * Only a reply with REQUEST_CODE_PAYMENT and RESULT_OK is examined; other result codes give no
     * feedback, and the screen stays open except on success.
     */
    @Override
    /** 支付宝 和微信支付成功或者失败的回调函数 */ protected void onActivityResult(int requestCode, int
            resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_PAYMENT) {
            if (resultCode == Activity.RESULT_OK) {
                // The external screen reports its outcome as a string under pay_result, compared
                // below with four known values; any other value is ignored.
                String result = data.getExtras().getString("pay_result");
                /* 处理返回值 "success" - 支付成功 "fail" - 支付失败 "cancel" - 取消支付 "invalid" - 支付插件未安装 */
                if ("success".equals(result))

                {
                    Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
                    // Success follows the final-amount balance path: close this screen and the
                    // cart, then call successBack or open the order list.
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


    /**
     * Stored statically, so it stays in effect for later EnPayment instances until it is replaced.
     */
    public static void setSuccessBack(SuccessBack successBack) {
        EnPayment.successBack = successBack;
    }

    /**
     * Must be called before this screen is shown if the cart should close on success; it stays set
     * for later instances too.
     */
    public static void setEc(EnShoppingCartActivity ec) {
        EnPayment.ec = ec;
    }

    /**
     * Callback through which a caller learns that a final-amount balance payment or an external
     * payment succeeded.
     */
    public interface SuccessBack {
        void success();
    }
}
