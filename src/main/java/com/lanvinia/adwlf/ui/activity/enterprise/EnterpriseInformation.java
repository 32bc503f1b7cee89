/*
 * Shows a company's news list. getData reads the company id from the launching intent and, when it
 * is present, loads the first page of up to ten entries from the server into consuleList, which
 * ConsuleAdapter displays. Pulling down resets page to 1 and reloads, replacing the list; pulling
 * up advances page and appends the next batch. Tapping an entry that has a URL opens it in
 * BaseWebActivity. The progress dialog and the refresh indicator are closed through downloadOK
 * whether the request succeeds or fails.
 */
package com.lanvinia.adwlf.ui.activity.enterprise;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanvinia.adwlf.R;
import com.lanvinia.adwlf.adapter.ConsuleAdapter;
import com.lanvinia.adwlf.bean.returned.ConsuleList;
import com.lanvinia.adwlf.net.NetworkDownload;
import com.lanvinia.adwlf.ui.activity.BaseWebActivity;
import com.lanvinia.adwlf.ui.activity.BeasActivity;
import com.lanvinia.adwlf.utils.JsonUtils;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 企业资讯
 *
 */
public class EnterpriseInformation extends BeasActivity implements PullToRefreshBase.OnRefreshListener2{

    /**
     * Intent extra key under which the caller passes the company id; getData reads it.
     */
    public static final String EUID = "euid";
    @InjectView(R.id.e_inf_listview)
    PullToRefreshListView eInfListview;
    private ConsuleAdapter adapter;
    /**
     * 资讯列表
     */
    private List<ConsuleList.ListEntity> consuleList;
    private String uid;
    /**
     * page is 1-based and shared by both pull directions; it is sent with each request, so it must
     * be set before getConsule runs.
     */
    private int page=1;
    @Override
    public void setThisContentView() {
        setContentView(R.layout.activity_e_inf);
        ButterKnife.inject(this);
    }

    @Override
    public int setTitleId() {
        return R.id.e_inf_title;
    }

    @Override
    public CharSequence setTitleName() {
        return "企业资讯";
    }

    @Override
    public void initView() {
        // The adapter holds this same list, so later clear and addAll calls on consuleList
        // followed by notifyDataSetChanged refresh the rows.
        consuleList = new ArrayList<>();
        adapter = new ConsuleAdapter(consuleList);
        eInfListview.getRefreshableView().setAdapter(adapter);
        // BOTH lets the list trigger onPullDownToRefresh from the top and onPullUpToRefresh from
        // the bottom.
        eInfListview.setMode(PullToRefreshBase.Mode.BOTH);
        eInfListview.getLoadingLayoutProxy().setRefreshingLabel("正在获取数据");
        eInfListview.getLoadingLayoutProxy().setPullLabel("数据更新");
        eInfListview.getLoadingLayoutProxy().setReleaseLabel("释放开始加载");
        eInfListview.setOnRefreshListener(this);

        // 快速滑动时禁用刷新
        eInfListview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState==SCROLL_STATE_FLING){
                    eInfListview.setMode(PullToRefreshBase.Mode.DISABLED);
                }else {
                    eInfListview.setMode(PullToRefreshBase.Mode.BOTH);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        eInfListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                System.out.println(position);
                // Positions from the pull-to-refresh list are one ahead of consuleList indices, so
                // tapping position 1 reads entry 0.
                ConsuleList.ListEntity entity = consuleList.get(position - 1);
                // Entries without a URL do nothing on tap.
                if (!TextUtils.isEmpty(entity.getUrl())){
                    Intent intent = new Intent(EnterpriseInformation.this, BaseWebActivity.class);
                    intent.putExtra("url",entity.getUrl());
                    startActivity(intent);
                    adapter.notifyDataSetChanged();
                }
            }
        });

        // 滚动时暂停加载图片
        eInfListview.setOnScrollListener(new PauseOnScrollListener(adapter.getImageLoader(),true,true));

    }



    @Override
    public void getData() {
        super.getData();
        uid = getIntent().getStringExtra(EUID);
        // With no company id no request is made and the list stays empty.
        if (!TextUtils.isEmpty(uid)){
            getConsule();
        }
    }

    public void getConsule(){

        /**
         * 企业资讯列表
         company_uid
         分页
         */
        RequestParams params = new RequestParams();
        params.add("company_uid",uid);
        params.add("page",""+page);
        // Each request asks for at most ten entries of the given page, e.g. page 3 for the third
        // batch.
        params.add("limit","10");
        showProgressDialog(null);
        NetworkDownload.jsonGetForCode1(this, "http://api.portal.example/api.php/App/NewsList", params, new NetworkDownload.NetworkDownloadCallBackJson() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject jsonObject) throws JSONException {
                downloadOK();
                JSONObject jobj = jsonObject.optJSONObject("data");
                if (jobj != null){
                    // Only a page-one response clears earlier entries; later pages append, and a
                    // response without a data object leaves the list as it is.
                    if (page==1){
                        consuleList.clear();
                    }
                    ConsuleList consules = JsonUtils.getBean(jobj, ConsuleList.class);
                    consuleList.addAll(consules.getList());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure() {
                downloadOK();
            }
        });
    }

    /**
     * Called on both success and failure so the dialog and refresh indicator do not stay open
     * after a request ends.
     */
    private void downloadOK() {
        dismissProgressDialog();
        eInfListview.onRefreshComplete();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        page=1;
        getConsule();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Incremented before the request, so the response is appended after the rows already
        // shown.
        page++;
        getConsule();
    }
}
