/*
 * Shows one order's details, loaded from the server by the order id in the ORDERID extra. After
 * the list's first layout, setADD waits a second, shows the refresh indicator and calls
 * onPullDownToRefresh, which runs getData; later pull-downs reload the same way. Each successful
 * load decrypts the response, builds a new adapter from its detail array, and replaces the header
 * (order number and status name) and the footer (amount and, for payable orders, a pay button
 * leading to EnPayment).
 */
package com.lanvinia.adwlf.ui.activity.eactivity;

import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import butterknife.InjectView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanvinia.adwlf.R;
import com.lanvinia.adwlf.adapter.enadapter.EnOrderDetailsSuperAdapter;
import com.lanvinia.adwlf.net.EnWebUtil;
import com.lanvinia.adwlf.ui.activity.basic.ListViewActivity;
import com.lanvinia.adwlf.utils.AESUtils;
import com.loopj.android.http.RequestParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EnOrderDetailsActivity extends ListViewActivity {


    public static final String ORDERID = "orderid";
    @InjectView(R.id.actlist_lv)
    PullToRefreshListView actlistLv;
    private EnOrderDetailsSuperAdapter adapter;
    /**
     * Replaced by the detail array of each successful load; optJSONArray gives null when the key
     * is missing.
     */
    private JSONArray array;
    private String stringExtra;
    /**
     * footer and header hold the views added by the last load, so the next load removes exactly
     * those.
     */
    private boolean addok=false;//头部和底部已添加
    private View footer, header;//the header and footer now shown

    @Override
    public void onCreateDataForView() {
        setTitle(R.id.act_title, "订单详情");
        array = new JSONArray();
        actlistLv.getRefreshableView().setDividerHeight(1);
        // Only pull-down from the top is enabled; each pull reloads the whole order.
        actlistLv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        Intent intent = getIntent();
        stringExtra = intent.getStringExtra(ORDERID);
        actlistLv.setOnRefreshListener(this);
        setADD();
    }

    private void getData(String orderid){
        RequestParams params = new RequestParams();
        params.put("oid",orderid);
        EnWebUtil.getInstance().post(this, new String[]
                {"Order","findOrderDetailAndMedia"}, params, new EnWebUtil.AesListener() {
            @Override
            public void onSuccess(String s) {
                // The indicator stops before parsing, so it also stops when the response cannot be
                // parsed.
                actlistLv.onRefreshComplete();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // getString throws if data is missing, which lands in the catch blocks and
                    // leaves the previous content shown.
                    final JSONObject object = new JSONObject(AESUtils.decrypt(jsonObject.getString("data")));
                    array = object.optJSONArray("detail");
                    System.out.println(object);
                    adapter = new EnOrderDetailsSuperAdapter(array,EnOrderDetailsActivity.this);
                    View inflate = LayoutInflater.from(EnOrderDetailsActivity.this).inflate(R.layout.footerview_order_obligation,null);
                    TextView orderM = (TextView) inflate.findViewById(R.id.order_money);
                    TextView orderC = (TextView) inflate.findViewById(R.id.order_cancel);
                    final TextView intoPaly = (TextView) inflate.findViewById(R.id.into_paly_money);
                    // optDouble returns NaN for an absent field and NaN > 0 is false, so only the
                    // plain amount is shown. Example: order_money 100 and order_last_money 30 give
                    // "¥100尾款(30)".
                    if (object.optDouble("order_last_money")>0){
                        orderM.setText("¥" + object.optString("order_money")+"尾款("+object.optString("order_last_money")+")");
                    }else {
                        orderM.setText("¥" + object.optString("order_money"));
                    }
                    orderC.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    // Status 19 or 221 shows the pay button, and 221 relabels it; the button
                    // passes order_no, oid and order_status to EnPayment. Any other status hides
                    // it.
                    if (object.optInt("order_status")==19||object.optInt("order_status")==221){
                        if (object.optInt("order_status")==221)
                            intoPaly.setText("付尾款");
                        intoPaly.setVisibility(View.VISIBLE);
                        //待付款
                        intoPaly.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //付款
                                Intent intent = new Intent(EnOrderDetailsActivity.this,EnPayment.class);
                                intent.putExtra("order_no",object.optString("order_no"));
                                intent.putExtra("oid",object.optString("oid"));
                                intent.putExtra("status",object.optString("order_status"));
                                startActivity(intent);
                            }
                        });
                    }else {
                        intoPaly.setVisibility(View.GONE);
                    }
                          //添加头部
                    View headView = LayoutInflater.from(EnOrderDetailsActivity.this).inflate(R.layout.head_order_view,null);
                    TextView orderId = (TextView) headView.findViewById(R.id.order_id_head);
                    TextView orderStutas = (TextView) headView.findViewById(R.id.order_stutas_head);
                    orderId.setText(object.optString("order_no"));
                    orderStutas.setText(object.optString("order_status_name"));
                    // Each load's header and footer replace those of the previous load, as the
                    // adapter does.
                    if (addok) {
                        actlistLv.getRefreshableView().removeFooterView(footer);
                        actlistLv.getRefreshableView().removeHeaderView(header);
                    }
                    actlistLv.getRefreshableView().addFooterView(footer = inflate);
                    actlistLv.getRefreshableView().addHeaderView(header = headView);
                    addok=true;
                    // The adapter is set after header and footer are added, as older platform
                    // versions require headers and footers to be added before setAdapter.
                    actlistLv.getRefreshableView().setAdapter(adapter);


                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int i, String s) {
                // On failure the indicator stops and the last loaded content stays.
                actlistLv.onRefreshComplete();
            }

            @Override
            public void onWebError() {
                actlistLv.onRefreshComplete();
            }
        });

    }

    @Override
    public void setThisContentView() {
        setContentView(R.layout.activity_actlist);
    }

    @Override
    protected boolean isEnterpriseActivity() {
        return true;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        getData(stringExtra);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Pull-up reloads the same order as pull-down.
        System.out.println("bbbbbbbbbbbbbbbbbbbbbbb");
        getData(stringExtra);
    }

    @Override
    public void setADD(){
        // The Handler binds to the looper of the thread running onCreateDataForView, so the
        // delayed load runs on that thread.
        final Handler h = new Handler();
        final ViewTreeObserver vto = actlistLv.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                System.out.println("tag开始加载");
                // Removing the listener makes the first load happen once, not on every later
                // layout pass.
                actlistLv.getViewTreeObserver().removeGlobalOnLayoutListener(this);//删除布局监听
                // The one-second delay starts after layout, so the list is measured before the
                // indicator shows and the request starts.
                h.postDelayed(new Runnable() { //解决延时刷新
                    public void run() {
                        actlistLv.onRefreshComplete();
                        actlistLv.setRefreshing(true);
                        onPullDownToRefresh(actlistLv);//setRefreshing alone does not load (PullToRefresh 2.1.1)

                    }
                }, 1000);
            }

        });
    }
}
