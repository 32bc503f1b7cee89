/*
 * Shows the enterprise shopping cart as a pull-to-refresh list and keeps a running total of the
 * selected items' prices. Checkout sends the selected items on to order confirmation.
 * getShopCarData posts the page number, decrypts and unescapes the reply, and appends the parsed
 * items to carBeans, which the EnCarAdapter displays; pull-down resets page to 1 so the list is
 * replaced, and pull-up loads the next page. The adapter reports each item's selection through
 * addmoney and removemoney, while the select-all handler rewrites every item's flag, so both paths
 * share allmoney and the allMoney label.
 */
package com.lanvinia.adwlf.ui.activity.eactivity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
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

/**
 * 购物车
 */
public class EnShoppingCartActivity extends ListViewActivity {
    @InjectView(R.id.checkbox_all)
    ImageView checkboxAll;
    @InjectView(R.id.all_money)
    TextView allMoney;
    @InjectView(R.id.to_play)
    TextView toPlay;
    @InjectView(R.id.menu_ll)
    LinearLayout menuLl;
    @InjectView(R.id.shop_car_listview)
    PullToRefreshListView shopCarListview;
    private EnCarAdapter adapter;
    private List<EnCarBean> carBeans;
    private String[] SHOPCARURL = {"Car", "findPagerCar"};
    private TextView emptyView;
    private boolean QUANXUAN = false;//全选的状态
    /**
     * Running total of selected prices, shown by string concatenation, so zero reads "0.0" and
     * items priced 12.5 and 30 read "42.5".
     */
    private double allmoney = 0;
    private int page = 1;//分页的页码

    @Override
    protected boolean isEnterpriseActivity() {
        return true;
    }

    private boolean SHUAXIN;//值为 true时是刷新，否则是加载

    @Override
    public void onCreateDataForView() {
        setTitle(R.id.en_shop_car_title, "购物车");
        carBeans = new ArrayList<>();
        allMoney.setText(allmoney + "");
        // The adapter's callbacks shift allmoney by one item's price and redraw the label, e.g. a
        // total of 42.5 with a 10.0 item deselected becomes 32.5.
        adapter = new EnCarAdapter(this, carBeans, new EnCarAdapter.CallBack() {
            @Override
            public void addmoney(double money) {
                allmoney = allmoney + money;
                allMoney.setText(allmoney + "");
            }

            @Override
            public void removemoney(double money) {
                allmoney = allmoney - money;
                allMoney.setText(allmoney + "");
            }
        });
        shopCarListview.getRefreshableView().setDividerHeight(12);
         emptyView = new TextView(this);
        emptyView.setGravity(Gravity.CENTER);
        // The blank TextView serves as the list's empty view. Its text is filled in only after a
        // request ends: "暂无数据" on success, or "网络错误" on failure with no items loaded.
        shopCarListview.getRefreshableView().setEmptyView(emptyView);
        // Checkout stays disabled until a loaded page contains at least one item.
        toPlay.setEnabled(false);
        setmPullRefreshListView(shopCarListview, adapter);
        setADD();

    }

    @OnClick({R.id.to_play, R.id.checkbox_all})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.checkbox_all:
                // When QUANXUAN is set, the click deselects everything and zeroes the total.
                // Otherwise it selects every loaded item and rebuilds the total from zero as the
                // sum of all prices, so items that were already selected are not counted twice.
                if (QUANXUAN) {
                    checkboxAll.setImageResource(R.drawable.drawable_hei_spot);
                    allmoney = 0;
                    allMoney.setText(allmoney + "");
                    int size = carBeans.size();
                    for (int i = 0; i < size; i++) {
                        EnCarBean carBean = carBeans.get(i);
                        carBean.setIsSelect(false);
                    }
                    adapter.notifyDataSetChanged();
                    QUANXUAN = false;
                } else {
                    checkboxAll.setImageResource(R.mipmap.option_ok);
                    allmoney = 0;
                    int size = carBeans.size();
                    for (int i = 0; i < size; i++) {
                        EnCarBean carBean = carBeans.get(i);
                        allmoney = allmoney + carBean.getPrice();
                        carBean.setIsSelect(true);
                    }
                    adapter.notifyDataSetChanged();
                    allMoney.setText(allmoney + "");
                    QUANXUAN = true;
                }


                break;
            case R.id.to_play:

                List<EnCarBean> Beans = new ArrayList<>();
                // Gathers the selected items in list order; an empty selection only shows a toast.
                int size = carBeans.size();
                for (int i = 0; i < size; i++) {
                    EnCarBean carBean = carBeans.get(i);
                    if (carBean.isSelect()) {
                        Beans.add(carBean);
                    }

                }
                if (Beans.size() < 1) {
                    Toast.makeText(this, "请选择商品", Toast.LENGTH_SHORT).show();
                } else {
                    Gson gson = new Gson();
                    // The selected beans go to EnOrderConfiActivity as a Gson JSON string under
                    // the "order" extra, and this activity is passed to its static setAc after the
                    // start call.
                    String orderJson = gson.toJson(Beans);
                    System.out.println(orderJson);
                    Intent intent = new Intent(this, EnOrderConfiActivity.class);
                    intent.putExtra("order", orderJson);
                    startActivity(intent);
                    EnOrderConfiActivity.setAc(this);
                }


                break;
            default:
                break;
        }
    }

    /**
     * Requests the current page. page advances only after a reply is parsed, so a failed or
     * unparseable reply leaves it unchanged, and the next pull-up asks for the same page again.
     */
    private void getShopCarData() {

        RequestParams params = new RequestParams();
        params.put("page",page);
        EnWebUtil.getInstance().post(this, SHOPCARURL, params, new EnWebUtil.AesListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    System.out.println("购物车"+result);
                    JSONObject obj = new JSONObject(result);
                    String data = obj.optString("data");
                    String res = AESUtils.decrypt(data);
                    System.out.println(res);
                    String replace = res.replace("\\\\\\", "").replace("\\\"", "\"").replace("\"[", "[").replace("]\"", "]").replace("\\\\u", "\\u");
                    System.out.println(replace);
                    JSONArray jsonArray = new JSONArray(replace);
                    List<EnCarBean> enCarBeans = JsonUtils.getBeanList(jsonArray, EnCarBean.class);
                    // A first-page reply replaces the list instead of appending to it.
                    if(page==1){
                        carBeans.clear();
                        // The reloaded items come unselected, so the total and select-all start over.
                        allmoney = 0;
                        allMoney.setText(allmoney + "");
                        QUANXUAN = false;
                        checkboxAll.setImageResource(R.drawable.drawable_hei_spot);
                    }
                    if (enCarBeans.size()>0) {
                        toPlay.setEnabled(true);
                    }

                    carBeans.addAll(enCarBeans);
                    page++;
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // In finally, so onrequestDone runs whether or not parsing succeeded.
                    onrequestDone();
                }
                emptyView.setText("暂无数据");
            }

            @Override
            public void onFail(int code, String result) {
                onrequestDone();
                // With nothing loaded, the error goes into the empty view; otherwise a toast
                // appears and the current items stay on screen.
                if (carBeans.size() < 1) {
                    emptyView.setText("网络错误");
                } else {
                    Toast.makeText(EnShoppingCartActivity.this, "网络连接失败", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onWebError() {
                onrequestDone();
                if (carBeans.size() < 1) {
                    emptyView.setText("网络错误");
                } else {
                    Toast.makeText(EnShoppingCartActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void setThisContentView() {
        setContentView(R.layout.activity_en_shopping_car);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Resetting page before the request makes the reply clear and replace the list.
        page =1;
        getShopCarData();
        SHUAXIN = true;
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        getShopCarData();
    }

    /**
     * 刷新数据
     */
    public void setNewData(){
        // Starts again from the first page and calls setADD, as onCreateDataForView does.
        page = 1;
        setADD();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sends the "com.lanvinia.create.order" broadcast every time this screen is destroyed, not
        // only after an order.
        Intent i = new Intent();
        i.setAction("com.lanvinia.create.order");
        sendBroadcast(i);
    }
}
