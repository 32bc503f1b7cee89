/*
 * Shows the goods of one shop as a paged grid with pull-down refresh and pull-up loading. The shop
 * id comes from the "shopid" extra, and without it no request is made. page is the only paging
 * state: a pull down resets it to 1, and a pull up advances it before getGoods asks for 10 items
 * of that page. A reply for page 1 replaces the list, while later pages are appended. Success and
 * failure both end through downloadOK, which hides the progress dialog and stops the refresh
 * animation.
 */
package com.lanvinia.adwlf.ui.activity.enterprise;

import android.text.TextUtils;

import butterknife.InjectView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshStaggeredGridLayout;
import com.lanvinia.adwlf.R;
import com.lanvinia.adwlf.adapter.ShopAdapter;
import com.lanvinia.adwlf.bean.ShopBean;
import com.lanvinia.adwlf.net.NetworkDownload;
import com.lanvinia.adwlf.ui.activity.basic.ListViewActivity;
import com.lanvinia.adwlf.utils.JsonUtils;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EnterpriseGoods extends ListViewActivity implements PullToRefreshBase.OnRefreshListener2 {
    @InjectView(R.id.e_inf_listview)
    PullToRefreshStaggeredGridLayout eInfListview;
    /**
     * Shared between this activity and the adapter; it is filled in place so the adapter sees each
     * change after notifyDataSetChanged.
     */
    private List<ShopBean> consuleList;
    private ShopAdapter adapter;
    /**
     * Pages are 1-based; the server is asked for page numbers starting at 1.
     */
    private int page = 1;//页数
    private String shopid;//店铺id

    @Override
    public void onCreateDataForView() {
        setTitle(R.id.e_inf_title, "企业商品");
        initView();
        getData();
    }

    @Override
    public void setThisContentView() {
        setContentView(R.layout.activity_e_goods);

    }


    public void initView() {
        // The list and adapter must exist before setPullToRefreshListView attaches the adapter,
        // and before getData can fill the list.
        consuleList = new ArrayList<>();
        adapter = new ShopAdapter(this, consuleList);
        setPullToRefreshListView();
    }

    @Override
    public void setPullToRefreshListView() {
        eInfListview.getRefreshableView().setAdapter(adapter);
        // BOTH enables the pull-down and pull-up gestures, which lead to onPullDownToRefresh and
        // onPullUpToRefresh.
        eInfListview.setMode(PullToRefreshBase.Mode.BOTH);
        eInfListview.getLoadingLayoutProxy().setRefreshingLabel("正在获取数据");
        eInfListview.getLoadingLayoutProxy().setPullLabel("数据更新");
        eInfListview.getLoadingLayoutProxy().setReleaseLabel("释放开始加载");
        eInfListview.setOnRefreshListener(this);
    }

    /**
     * 获取商品的集合
     */
    public void getData() {
        shopid = getIntent().getStringExtra("shopid");
        // With a missing or empty shop id, the list stays empty and no progress dialog is shown.
        if (!TextUtils.isEmpty(shopid)) {
            getGoods();

        }
    }

    /**
     * 获取店铺里面的商品
     */
    public void getGoods() {
        RequestParams params = new RequestParams();
        params.add("company_uid", shopid);
        params.add("page", page + "");
        params.add("limit", "10");
        // Shown for every request, including pulls, and dismissed in downloadOK on both outcomes.
        showProgressDialog(null);
        NetworkDownload.jsonGetForCode1(this, "http://api.newsapp.example/api.php/App/Goods", params, new NetworkDownload.NetworkDownloadCallBackJson() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) throws JSONException {
                // Runs before any parsing, so the dialog and refresh animation stop even if
                // reading the reply throws.
                downloadOK();
                JSONArray jsa = response.optJSONArray("data");
                if (jsa != null) {
                    // For example, after three pages (30 items) a pull down sets page to 1, and
                    // this reply clears the 30 and puts in the first 10 again. A reply without a
                    // "data" array leaves the list untouched.
                    if (page == 1) consuleList.clear();
                    List<ShopBean> newList = JsonUtils.getBeanList(jsa, ShopBean.class);
                    consuleList.addAll(newList);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure() {
                downloadOK();

            }
        });
    }

    private void downloadOK() {
        dismissProgressDialog();
        eInfListview.onRefreshComplete();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        page = 1;
        getGoods();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // For example, after page 1 shows items 1–10, a pull up requests page 2, and its items
        // 11–20 are appended below.
        page++;
        getGoods();
    }


}
