/*
 * Searches people by keyword and lets the user toggle which of them are chosen, working on a local
 * copy of ChoosePersonActivity.pushroles that onPause writes back. A search click resets to page 1
 * and calls getList, which requests that page. On success, page 1 replaces the results while later
 * pages append, and each batch passes through dealWithData so people already chosen come back
 * marked as selected. Pull down reloads page 1 and pull up fetches the next page, both for the
 * last searched keyword.
 */
package com.lanvinia.adwlf.ui.activity.enterprise;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanvinia.adwlf.R;
import com.lanvinia.adwlf.adapter.ChoosePersonAdapter;
import com.lanvinia.adwlf.bean.PersonEntity;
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

public class ChoosePersonSearchActivity extends ListViewActivity implements PullToRefreshBase.OnRefreshListener2 {

    @InjectView(R.id.edittext_search)
    EditText edittextSearch;
    @InjectView(R.id.button_search)
    TextView buttonSearch;
    @InjectView(R.id.search_listview)
    PullToRefreshListView searchListview;

    private ChoosePersonAdapter adapter;
    private List<PersonEntity> list;
    /**
     * This is the next page to request. It is reset to 1 for a fresh search and only advances
     * after a response that carries a data array, so a failure retries the same page.
     */
    private int page = 1;
    /**
     * This is the working selection. Changes stay local until onPause publishes it.
     */
    private List<PersonEntity> pushroles;
    /**
     * Holds the keyword of the last button search, which both pull gestures reuse.
     */
    private String name;


    @Override
    public void onCreateDataForView() {
        setTitle(R.id.choose_search_title, "搜索");
        initView();

    }

    @Override
    public void setThisContentView() {
        setContentView(R.layout.activity_choose_person_search);
    }

    public void initView() {
        // Copies the shared list into a new one, so toggling on this screen edits only the copy.
        pushroles = new ArrayList<>();
        pushroles.addAll(ChoosePersonActivity.pushroles);
        list = new ArrayList<>();
        adapter = new ChoosePersonAdapter(this, list);
        adapter.setPricBack(new ChoosePersonAdapter.PricBack() {
            @Override
            public void pricChange(int num, PersonEntity entity) {
                // A negative num means a deselection, so every entry with that uid is removed. Any
                // other value appends the entity.
                if (num < 0) {
                    for (int i = 0; i < pushroles.size(); i++) {
                        PersonEntity p = pushroles.get(i);
                        if (entity.getUid() == p.getUid()) {
                            pushroles.remove(p);
                            i--;// the next entry has moved into place i
                        }
                    }
                } else {
                    pushroles.add(entity);
                }
            }
        });
        // The list shows this label instead of rows while the adapter is empty.
        searchListview.getRefreshableView().setEmptyView(getEmptyView());
        setmPullRefreshListView(searchListview, adapter);

        buttonSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank input does nothing, so the current results and page are kept.
                if (!TextUtils.isEmpty(edittextSearch.getText().toString())) {
                    page = 1;
                    getList(edittextSearch.getText().toString());
                    name = edittextSearch.getText().toString();
                }

            }
        });
    }


    private void getList(String name) {
        RequestParams params = new RequestParams();
        params.add("keywords", name);
        params.add("page", "" + page);
        showProgressDialog(null);
        NetworkDownload.jsonGetForCode1(this, "http://api.app.example/api.php/App/UserRoleList", params, new NetworkDownload.NetworkDownloadCallBackJson() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject jsonObject) throws JSONException {
                dismissProgressDialog();
                System.out.println("列表信息" + jsonObject);
                JSONArray data = jsonObject.optJSONArray("data");
                if (data != null) {
                    // Page 1 marks a new search or pull down, so old rows are dropped. For
                    // example, after two loads page is 3, and the next pull up appends page 3.
                    if (page == 1) {
                        list.clear();
                    }
                    list.addAll(dealWithData(JsonUtils.getBeanList(data, PersonEntity.class)));
                    adapter.notifyDataSetChanged();
                    page++;
                }

            }

            @Override
            public void onFailure() {
                dismissProgressDialog();

            }
        });
    }

    /**
     * Marks in place each result whose uid matches any chosen person, so selections made in
     * earlier searches still show. With no chosen people or no results, the list is returned
     * unchanged.
     */
    private List<PersonEntity> dealWithData(List<PersonEntity> data) {
        if (pushroles != null && pushroles.size() > 0) {
            if (data.size() > 0) {
                for (PersonEntity d : data) {
                    for (PersonEntity p : pushroles) {
                        if (d.getUid() == p.getUid()) {
                            d.setSelect(true);
                        }
                    }
                }
            }
        }
        return data;
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Restarts from the first page, so the success handler clears the old rows.
        page = 1;
        getList(name);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Uses the current page, which already points past the last loaded page.
        getList(name);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Replaces the shared list with this screen's copy each time the activity pauses.
        ChoosePersonActivity.pushroles = pushroles;
    }

    @NonNull
    private TextView getEmptyView() {
        TextView emptyView = new TextView(this);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
        emptyView.setLayoutParams(params);
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setText("暂无搜索结果");
        emptyView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        return emptyView;
    }
}
