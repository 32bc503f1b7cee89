/*
 * Shows the cart items chosen for checkout, their total and an optional coupon, and submits them
 * as an order. The cart arrives as a JSON array in the ORDER extra. onCreateDataForView sums the
 * prices into allmoney, fills the list and asks the server for unused coupons, so the coupon
 * footer appears only when there is one. The coupon screen's result sets couponId and couponmoney
 * and updates the shown total. Pay checks the user's review status and posts the order. Coupon and
 * total choose balance payment or EnPayment, and both success paths use the activity given to
 * setAc.
 */
package com.lanvinia.adwlf.ui.activity.eactivity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanvinia.adwlf.AppContext;
import com.lanvinia.adwlf.R;
import com.lanvinia.adwlf.adapter.enadapter.EnCarAdapter;
import com.lanvinia.adwlf.bean.entitys.EnCarBean;
import com.lanvinia.adwlf.net.EnWebUtil;
import com.lanvinia.adwlf.ui.activity.basic.ListViewActivity;
import com.lanvinia.adwlf.utils.AESUtils;
import com.lanvinia.adwlf.utils.JsonUtils;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EnOrderConfiActivity extends ListViewActivity {


    /**
     * ORDER carries the JSON cart array in; COUPONID is used both to pass the current coupon to
     * EnCouponActivity and to read the chosen one back.
     */
    public static final String ORDER = "order";
    public static final String COUPONID = "couponId";
    public static final String IDS = "ids";
    /**
     * Request code for EnCouponActivity, matched in onActivityResult.
     */
    private static final int FAVORABLE = 9;
    @InjectView(R.id.all_money)
    TextView allMoney;
    @InjectView(R.id.to_play)
    TextView toPlay;
    @InjectView(R.id.menu_ll)
    LinearLayout menuLl;
    @InjectView(R.id.shop_car_listview)
    PullToRefreshListView shopCarListview;
    private boolean QUANXUAN = false;
    /**
     * Undiscounted sum of item prices; a coupon only changes the displayed text, never this value,
     * so every later comparison uses the full total.
     */
    private double allmoney = 0.0;
    private List<EnCarBean> carBeans;
    private EnCarAdapter adapter;
    /**
     * The order success path calls finish or setNewData on this and hands it to EnPayment, so
     * setAc must have been called before an order can succeed.
     */
    private static EnShoppingCartActivity ac;
    public static void setAc(EnShoppingCartActivity a){
        ac=a;
    }
    /**
     * couponId and couponmoney stay null until a coupon result arrives; an empty or null
     * couponmoney means no discount.
     */
    private String couponId;
    /**
     * inflate is the coupon footer row and coupon its amount label; both are created in
     * getFooterView and used later by getCouponlist and onActivityResult.
     */
    private View inflate;
    private TextView coupon;
    private String couponmoney;

    @Override
    public void onCreateDataForView() {
        setTitle(R.id.en_order_confi_title, "订单确认");
        carBeans = new ArrayList<>();
        try {
            Intent intent = getIntent();
            // If the extra is not a valid JSON array nothing is added and the total stays 0.0.
            carBeans.addAll(JsonUtils.getBeanList(new JSONArray
                    (intent.getStringExtra(ORDER)), EnCarBean.class));
            int size = carBeans.size();
            for (int i = 0; i < size; i++) {
                // Prices are summed as doubles, e.g. 10.5 and 4.5 give 15.0, which the string
                // concatenation below shows as "15.0".
                allmoney += carBeans.get(i).getPrice();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        allMoney.setText(allmoney+"");
        adapter = new EnCarAdapter(this, carBeans, null);
        shopCarListview.getRefreshableView().setDividerHeight(8);
        shopCarListview.getRefreshableView().addFooterView(getFooterView());
        setmPullRefreshListView(shopCarListview, adapter);
        // Checkout contents are fixed, so pulling the list does not refresh it.
        shopCarListview.setMode(PullToRefreshBase.Mode.DISABLED);
        // The footer starts hidden; this request decides whether it appears.
        getCouponlist();
    }

    @NonNull
    private View getFooterView() {

        inflate = LayoutInflater.from(this).inflate(R.layout.footerview_order_conf, null);
        inflate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EnOrderConfiActivity.this,EnCouponActivity.class);
                intent.putExtra("allmoney",allmoney);
                intent.putExtra(COUPONID,couponId);
                // The coupon screen gets the undiscounted total and the current coupon id; its
                // result comes back to onActivityResult under FAVORABLE.
                startActivityForResult(intent,FAVORABLE);
            }
        });
        coupon = (TextView)inflate.findViewById(R.id.coupon_money);
        inflate.setVisibility(View.GONE);
        return inflate;
    }



    @OnClick(R.id.to_play)
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.to_play:
                play();
                break;

        }
    }

    /**
     * 结算
     */
    private void play() {
        //判断审核状态   审核无问题
        String status = AppContext.getInstance().getPEUser().getStatus();
        // Only status "230" allows ordering; any other status opens EnpriseInfoActivity, with a
        // message first for the three statuses checked below and none for others.
        if ("230".equals(status)){

            creationOrder();

        }else {//有问题
            if ("229".equals(status)){
                Toast.makeText(this,"你的账号信息待审核",Toast.LENGTH_SHORT).show();
            }else if ("478".equals(status)){
                Toast.makeText(this,"你的账号信息审核未通过",Toast.LENGTH_SHORT).show();
            }else if ("479".equals(status)){
                Toast.makeText(this,"你的账号信息待上传",Toast.LENGTH_SHORT).show();
            }
            startActivity(new Intent(this, EnpriseInfoActivity.class));
        }
    }


    @Override
    public void setThisContentView() {
        setContentView(R.layout.activity_en_order_confi);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (FAVORABLE == requestCode ) {
            if (resultCode==RESULT_OK) {
                couponId=data.getStringExtra(COUPONID);
                couponmoney  = data.getStringExtra("couponmoney");
                if (TextUtils.isEmpty(couponmoney)){
                    coupon.setText("");
                }else {
                    // Example: allmoney 30.0 and couponmoney "5" show "-5" and a total of "25.0";
                    // a coupon of 40 shows "0.00" rather than a negative total.
                    coupon.setText("-"+couponmoney);
                    Double aDouble = Double.valueOf(couponmoney);
                    if (aDouble>allmoney)
                        allMoney.setText("0.00");
                    else
                        allMoney.setText(allmoney-aDouble+"");
                }
            }
        }

    }

    /**网络请求*/
    private String[] CREATIONORDERURL = new String[]{"Order", "saveOrderInfo"};
    private String[] COUPONURL = new String[]{"UserCoupon", "find_list_coupon_un_use"};
    //创建订单
    private void creationOrder() {
        // car_id_s is the list of ids of the cart items being ordered.
        List<String> list = new ArrayList<>();
        for (EnCarBean bean : carBeans) {
            list.add(bean.getId());

        }
        showProgressDialog(null);
        RequestParams params = new RequestParams();
        // Parsed as (coupon set and coupon >= total) || total <= 0: with total 15.0 and coupon
        // "20", or with total 0.0, the order is paid from balance; with no coupon and total 30.0
        // it goes through alipay. The same test picks the success path below.
        if (!TextUtils.isEmpty(couponmoney)&&Double.valueOf(couponmoney)>=allmoney||allmoney<=0)
            params.add("pay_code","balance");
        else
            params.add("pay_code","alipay");
        params.add("order_source","ORDER_SOURCE_KEY_PLACEHOLDER");
        params.put("car_id_s",list);
        // cid is only sent when a coupon was chosen.
        if (!TextUtils.isEmpty(couponId))
            params.put("cid",couponId);
        EnWebUtil.getInstance().post(this,CREATIONORDERURL,params
                , new EnWebUtil.AesListener() {
                    @Override
                    public void onSuccess(String s) {
                        dismissProgressDialog();
                        try {
                            System.out.println(s);
                            JSONObject object = new JSONObject(s);
                            // On errcode "0" the data field is an AES-encrypted JSON object
                            // holding order_no and oid; any other code shows the server's errmsg.
                            if ("0".equals(object.optString("errcode"))) {
                                JSONObject jsonObject = new JSONObject(AESUtils.decrypt(object.optString("data")));
                                String order_no = jsonObject.optString("order_no");
                                String oid = jsonObject.optString("oid");
                                //订单生成 购物车数据应刷新
                                Intent i = new Intent();
                                // EnOrderManagementActivity broadcasts the same action when it is
                                // destroyed.
                                i.setAction("com.lanvinia.create.order");
                                sendBroadcast(i);
                                // Balance orders need no payment screen, so this screen and the
                                // cart activity are closed directly.
                                if (!TextUtils.isEmpty(couponmoney)&&Double.valueOf(couponmoney)>=allmoney||allmoney<=0) {
                                    finish();
                                    ac.finish();
                                }else {
                                    // Otherwise EnPayment opens with order_no and oid, and
                                    // receives the cart activity through setEc before this screen
                                    // finishes.
                                    Intent intent = new Intent(EnOrderConfiActivity.this, EnPayment.class);
                                    intent.putExtra("order_no", jsonObject.optString("order_no"));
                                    intent.putExtra("oid", jsonObject.optString("oid"));
                                    startActivity(intent);
                                    ac.setNewData();
                                    EnPayment.setEc(ac);
                                    EnOrderConfiActivity.this.finish();
                                }

                            } else {
                                Toast.makeText(EnOrderConfiActivity.this,
                                        object.optString("errmsg"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            // Parse or decryption failures are only logged; the progress dialog
                            // was already dismissed at the top of onSuccess.
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                    }

                    @Override
                    public void onFail(int i, String s) {
                        // Both failure callbacks show a message and dismiss the dialog, leaving
                        // the screen open for another try.
                        Toast.makeText(EnOrderConfiActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
                        dismissProgressDialog();
                    }

                    @Override
                    public void onWebError() {
                        Toast.makeText(EnOrderConfiActivity.this, "网络连接失败", Toast.LENGTH_SHORT).show();
                        dismissProgressDialog();
                    }
                });
    }

    @Override
    protected boolean isEnterpriseActivity() {
        return true;
    }

    /**
     * 领取优惠劵列表条数
     */
    private void getCouponlist() {
        // Only the first page of unused coupons is requested; one coupon is enough to show the
        // footer.
        RequestParams requestParams = new RequestParams();
        requestParams.add("page", "1");
        EnWebUtil.getInstance().post(this, COUPONURL, requestParams, new EnWebUtil.AesListener() {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject object = new JSONObject(s);
                    JSONArray jsonArray = new JSONArray(AESUtils.decrypt(object.optString("data")));
                    // An empty array keeps the footer hidden, so a user without coupons cannot
                    // open EnCouponActivity from here.
                    if (jsonArray!=null&&jsonArray.length()>0){
                        inflate.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // onrequestDone runs in every outcome, including parse failures.
                onrequestDone();
            }

            @Override
            public void onFail(int i, String s) {
                onrequestDone();
            }

            @Override
            public void onWebError() {
                onrequestDone();
            }
        });
    }

}
