/*
 * Lists the user's unused coupons page by page and returns the one the user picks to the caller as
 * an activity result. onCreateDataForView reads the order total and any previously chosen coupon
 * id. It builds the adapter, whose PitchOn callback sets the result and finishes, and hands the
 * list and adapter to ListViewActivity. Pull-down resets page to 1 while pull-up keeps it. Both
 * call getCouponlist, which decrypts the response, merges it into the shared list and advances
 * page.
 */
package com.lanvinia.adwlf.ui.activity.eactivity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanvinia.adwlf.R;
import com.lanvinia.adwlf.adapter.enadapter.CouponAdapter;
import com.lanvinia.adwlf.bean.entitys.EnCoupon;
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

public class EnCouponActivity extends ListViewActivity {
    @InjectView(R.id.actlist_lv)
    PullToRefreshListView actlistLv;

    private String[] COUPONURL = {"UserCoupon", "find_list_coupon_un_use"};

    private int page = 1;
    private List<EnCoupon> list;
    private double allmoney;
    private String oldcouponId;
    private TextView emptyView;

    @Override
    public void onCreateDataForView() {
        setTitle(R.id.act_title, "优惠券");
        Intent intent = getIntent();
        // allmoney defaults to 0 when the caller omits it and is passed on to the adapter.
        allmoney = intent.getDoubleExtra("allmoney", 0f);
        oldcouponId = intent.getStringExtra("couponId");
        actlistLv.getRefreshableView().setPadding(12, 0, 12, 0);
        list = new ArrayList<>();
        // Picking a coupon returns its id and money, and unpicking returns empty strings. The
        // caller gets RESULT_OK in both cases, so it must check for an empty id.
        CouponAdapter adapter = new CouponAdapter(list, this, allmoney, new CouponAdapter.PitchOn() {
            @Override
            public void pitchOn(String couponId, String money, boolean ischeck) {
                Intent intent = new Intent();
                if (ischeck) {//选中
                    intent.putExtra("couponId", couponId);
                    intent.putExtra("couponmoney", money);
                } else {
                    intent.putExtra("couponId", "");
                    intent.putExtra("couponmoney", "");
                }
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        emptyView = new TextView(this);
        emptyView.setGravity(Gravity.CENTER);
        // The empty view's text is set only after a successful load, so it stays blank before then
        // and after failed requests.
        actlistLv.getRefreshableView().setEmptyView(emptyView);
        setmPullRefreshListView(actlistLv, adapter);
        setADD();
    }

    private void getCouponlist() {
        RequestParams requestParams = new RequestParams();
        requestParams.add("page", page + "");
        requestParams.add("source","fc5caa024640c1c559dec6bd885e2f36");
        EnWebUtil.getInstance().post(EnCouponActivity.this, COUPONURL, requestParams, new EnWebUtil.AesListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String errcode = jsonObject.optString("errcode");
                    if ("0".equals(errcode)) {
                        String decrypt = AESUtils.decrypt(jsonObject.optString("data"));
                        JSONArray jsonArray = new JSONArray(decrypt);
                        System.out.println(decrypt);
                        List<EnCoupon> couponList = JsonUtils.getBeanList(jsonArray, EnCoupon.class);
                        // Page 1 replaces the list and later pages append to it. Example:
                        // pull-down sets page 1, the list is cleared and refilled and page becomes
                        // 2, so the next pull-up fetches page 2.
                        if (page == 1) {
                            list.clear();
                        }
                        list.addAll(deallist(couponList));
                        page++;
                        emptyView.setText("你还没有领取优惠卷");
                    } else {
                        Toast.makeText(EnCouponActivity.this, jsonObject.optString("errmsg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // This call sits after the try/catch, so the refresh still ends when parsing or
                // decryption throws.
                onrequestDone();
            }

            @Override
            public void onFail(int code, String result) {
                onrequestDone();
            }

            @Override
            public void onWebError() {
                onrequestDone();
            }
        });
    }


    /**
     * 处理列表
     */
    private List<EnCoupon> deallist(List<EnCoupon> couponList) {
        // Marks only the first coupon whose id matches oldcouponId as checked and returns at once;
        // with no previous id the list comes back unchanged.
        if (!TextUtils.isEmpty(oldcouponId)) {
            int i = couponList.size();
            for (int t = 0; t < i; t++) {
                EnCoupon enCoupon = couponList.get(t);
                if (enCoupon.getId().equals(oldcouponId)) {
                    enCoupon.setIscheck(true);
                    return couponList;
                }
            }
        }
        return couponList;
    }

    @Override
    public void setThisContentView() {
        setContentView(R.layout.activity_actlist);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Setting page to 1 before the request makes the success handler clear the list instead of
        // appending to it.
        page = 1;
        getCouponlist();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        getCouponlist();
    }

    @Override
    protected boolean isEnterpriseActivity() {
        return true;
    }
}
