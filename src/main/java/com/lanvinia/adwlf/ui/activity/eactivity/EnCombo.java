/*
 * Shows a pull-to-refresh list of combo packages whose kind comes from the launching intent.
 * onCreateDataForView reads that kind, picks which of two lists the adapter reads, and wires up
 * the list view and the empty view. Pulling down runs getSetMealList, which posts to the
 * Package/find_list_package endpoint and refills the matching list before calling onrequestDone.
 * Tapping a row opens EnComboDetails with the combo's id, status and stock flag. The adapter's
 * button callback opens EnComboPayment for the one-dollar and overflow kinds.
 */
package com.lanvinia.adwlf.ui.activity.eactivity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanvinia.adwlf.R;
import com.lanvinia.adwlf.adapter.enadapter.EnComboAdapter;
import com.lanvinia.adwlf.bean.entitys.EnComboBean;
import com.lanvinia.adwlf.net.EnWebUtil;
import com.lanvinia.adwlf.ui.activity.basic.ListViewActivity;
import com.lanvinia.adwlf.utils.JsonUtils;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 套餐界面
 */
public class EnCombo extends ListViewActivity implements EnComboAdapter.ComboHander {

    //套餐类型
    public static final int OVERFLOWNUM = 2;
    public static final int MYLOWNUM = 3;
    public static final int ONEDOLLARNUM = 1;
    //判断进入套餐界面
    public static final String SETMEALSTR = "ComboNUM";
    public static final String TITLE = "ComboTitle";

    /**
     * Set once from the SETMEALSTR extra and read by every later branch; it is 0 when the extra is
     * absent, which matches none of the type constants.
     */
    private int Combointnum;

    private EnComboAdapter adapter;
    private TextView emptyView;
    private List<EnComboBean> comboBeanList;
    /**
     * Holds overflow combos flattened from a map response, while comboBeanList holds one-dollar
     * combos; each list is filled only for its own kind.
     */
    private List<EnComboBean> comboBeanListmin;

    @InjectView(R.id.actlist_lv)
    PullToRefreshListView actlistLv;

    @Override
    public void onCreateDataForView() {

        Intent intent = getIntent();
        String ComboTitle = intent.getStringExtra(TITLE);
        Combointnum = intent.getIntExtra(SETMEALSTR, 0);
        // A missing or empty title extra falls back to the default title.
        if (TextUtils.isEmpty(ComboTitle)) {
            ComboTitle = "套餐";
        }
        setTitle(R.id.act_title, ComboTitle);

        comboBeanList = new ArrayList<>();
        comboBeanListmin = new ArrayList<>();
        //设置适配器
        if (Combointnum == ONEDOLLARNUM) {
            adapter = new EnComboAdapter(comboBeanList, this,
                    new int[]{R.drawable.combo_button_hei}, new String[]{"立即抢购"}, this);
        } else if (Combointnum == OVERFLOWNUM) {
            adapter = new EnComboAdapter(comboBeanListmin, this,
                    new int[]{R.drawable.combo_button_red}, new String[]{"立即抢购"}, this);
        }

        setmPullRefreshListView(actlistLv, adapter);//初始化PullListView
        emptyView = new TextView(this);
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setVisibility(View.GONE);
        // The empty view starts hidden and gets its text only on the first successful response, so
        // the sold-out message cannot appear while the first load is still running.
        actlistLv.getRefreshableView().setEmptyView(emptyView);
        // Only pulling from the top is enabled, and that pull calls getSetMealList.
        actlistLv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        setADD();
    }

    @Override
    public void setThisContentView() {
        setContentView(R.layout.activity_actlist);
    }

    @Override
    protected boolean isShareActivity() {
        return true;
    }

    /**
     * 获取套餐列表
     */
    public void getSetMealList() {
        RequestParams params = new RequestParams();
        // The money=1 filter is sent only for the one-dollar kind, while app=1 is sent for every
        // kind.
        if (Combointnum == ONEDOLLARNUM) {
            params.put("money", 1);
        }
        params.put("app", 1);
        EnWebUtil.getInstance().post(this,
                new String[]{"Package", "find_list_package"}, params, new EnWebUtil.AesListener2() {
                    @Override
                    public void onFail(String result) {
                        onrequestDone();
                    }

                    @Override
                    public void onSuccess(String errorCode, String errorMsg, String data) {
                        // The empty view is made visible on every success, but the list shows it
                        // only when the adapter has no rows.
                        emptyView.setVisibility(View.VISIBLE);
                        emptyView.setText("亲，你来晚了！");
                        System.out.println(data);
                        if (Combointnum == ONEDOLLARNUM) {
                            List<EnComboBean> comboList = JsonUtils.getComboBeanList(data);
                            // If parsing yields null, the previous items stay in place.
                            if (comboList != null) {
                                comboBeanList.clear();
                                comboBeanList.addAll(comboList);
                            }
                        } else if (Combointnum == OVERFLOWNUM) {
                            // The list is cleared before refilling so that a refresh does not
                            // duplicate rows; the map's lists are concatenated in the map's
                            // iteration order.
                            comboBeanListmin.clear();
                            for (List<EnComboBean> list : JsonUtils.getComboBeanMapList(data).values()) {
                                comboBeanListmin.addAll(list);
                            }
                        }
                        // This is called on both the failure path and the success path, so every
                        // request ends the same way.
                        onrequestDone();
                    }
                });
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        getSetMealList();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        super.onPullUpToRefresh(refreshView);
    }

    /**
     * 列表项点击监听
     */
    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        Intent intent = new Intent(this, EnComboDetails.class);
        // Detail mode is USENUM only for MYLOWNUM and BUYNUM for every other type.
        if (Combointnum == MYLOWNUM) {
            intent.putExtra("combobean", EnComboDetails.USENUM);
        } else {
            intent.putExtra("combobean", EnComboDetails.BUYNUM);
        }
        // Positions from the refreshable list count one header row first, so position 1 maps to
        // index 0 of whichever list backs this kind.
        EnComboBean combo = (Combointnum == OVERFLOWNUM ? comboBeanListmin : comboBeanList).get(position-1);
        intent.putExtra("comboid", combo.getCid());
        intent.putExtra("combostu", combo.getEffect_show());
        int total_count = combo.getTotal_count();
        int sale_count = combo.getSale_count();
        // Stock remains only when total is positive and exceeds sales: total 10, sold 7 gives
        // SURPLUS; total 0, or sold 10 of 10, gives SELL_OUT.
        if(total_count>0 && total_count-sale_count>0) {
            intent.putExtra("susell",EnComboDetails.SURPLUS);
        }else{
            intent.putExtra("susell",EnComboDetails.SELL_OUT);
        }
        startActivity(intent);
    }

    @Override
    public void onClick(EnComboBean enCombo) {
        // A button tap buys only for the one-dollar and overflow kinds; other kinds ignore it.
        if (Combointnum == ONEDOLLARNUM || Combointnum == OVERFLOWNUM) {
            buyCombo(enCombo);
        }

    }

    private void buyCombo(EnComboBean enCombo) {
        Intent intent = new Intent(this, EnComboPayment.class);
        // The whole bean is passed as a JSON string under the "cid" key, not just its id.
        intent.putExtra("cid", new Gson().toJson(enCombo));
        startActivity(intent);
    }

    /**
     * 使用套餐
     */
    private void useCombo(EnComboBean enCombo) {
        String media_type = enCombo.getMedia_type();
        // A media_type that is null or not numeric makes Integer.valueOf throw
        // NumberFormatException. Only 9 opens EnRequireComboActivity, passing the bean itself;
        // every other value shows the contact-support toast.
        switch (Integer.valueOf(media_type)) {
            case 4:
                Toast.makeText(this, "请联系客服", Toast.LENGTH_SHORT).show();
                break;
            case 5:
                Toast.makeText(this, "请联系客服", Toast.LENGTH_SHORT).show();
                break;
            case 7:
                Toast.makeText(this, "请联系客服", Toast.LENGTH_SHORT).show();
                break;
            case 8:
                Toast.makeText(this, "请联系客服", Toast.LENGTH_SHORT).show();
                break;
            case 9:
                Intent intent = new Intent(this, EnRequireComboActivity.class);
                intent.putExtra("combo", enCombo);
                startActivity(intent);
                break;
            case 19:
                Toast.makeText(this, "请联系客服", Toast.LENGTH_SHORT).show();
                break;
            default:
                Toast.makeText(this, "请联系客服", Toast.LENGTH_SHORT).show();
                break;
        }

    }
}
