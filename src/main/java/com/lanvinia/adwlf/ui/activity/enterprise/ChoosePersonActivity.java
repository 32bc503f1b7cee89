/*
 * Shows a paged, filterable list of people for the user to pick from, with a running count and
 * total price. On start, it copies the previously chosen people from Generalize_Cost.pushroles
 * into its own static pushroles list and loads the first page. Four filter checkboxes each open a
 * lazily created fragment in a shared overlay. A fragment's callback merges its parameters into
 * supermap and reloads from page one. Adapter callbacks add people to or remove them from
 * pushroles and update the totals. Pressing commit writes pushroles back to Generalize_Cost and
 * closes the screen.
 */
package com.lanvinia.adwlf.ui.activity.enterprise;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanvinia.adwlf.R;
import com.lanvinia.adwlf.adapter.ChoosePersonAdapter;
import com.lanvinia.adwlf.bean.PersonEntity;
import com.lanvinia.adwlf.net.NetworkDownload;
import com.lanvinia.adwlf.ui.activity.basic.ListViewActivity;
import com.lanvinia.adwlf.ui.fragment.enterprise.ChooesCityFargment;
import com.lanvinia.adwlf.ui.fragment.enterprise.ChooesFansFargment;
import com.lanvinia.adwlf.ui.fragment.enterprise.ChooesPriceFargment;
import com.lanvinia.adwlf.ui.fragment.enterprise.ChooesTypeFargment;
import com.lanvinia.adwlf.util.EshareLoger;
import com.lanvinia.adwlf.utils.JsonUtils;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择资源
 */
public class ChoosePersonActivity extends ListViewActivity implements PullToRefreshBase.OnRefreshListener2 {
    @InjectView(R.id.title_back)
    ImageView titleBack;
    @InjectView(R.id.title_name)
    TextView chooseSearch;
    @InjectView(R.id.listview)
    PullToRefreshListView listview;
    @InjectView(R.id.to_search)
    ImageView toSearch;
    @InjectView(R.id.choose_type)
    LinearLayout chooseType;
    @InjectView(R.id.num_hint)
    TextView numHint;
    @InjectView(R.id.tv_count)
    TextView tvCount;
    @InjectView(R.id.tv_commit)
    TextView tvCommit;
    @InjectView(R.id.tv_money)
    TextView tvMoney;
    @InjectView(R.id.choose_type_fargment)
    FrameLayout chooseTypeFargment;
    @InjectView(R.id.choose_type_fargment_super)
    PercentRelativeLayout chooseTypeFargmentSuper;
    @InjectView(R.id.choose_city)
    CheckBox chooseCity;
    @InjectView(R.id.choose_price)
    CheckBox choosePrice;
    @InjectView(R.id.choose_fans)
    CheckBox chooseFans;
    @InjectView(R.id.choose_psone_type)
    CheckBox choosePsoneType;
    private ChoosePersonAdapter adapter;
    /**
     * Holds all rows loaded so far across pages. The adapter is built on this same list object, so
     * it must be mutated in place and never reassigned.
     */
    private List<PersonEntity> list;
    /**
     * The next page number to request. getData sends it and increments it only after a successful
     * response that contains a data array.
     */
    private int page = 1;
    /**
     * Set while a request is in flight. getData does nothing while it is true, so a pull during a
     * load is ignored rather than queued.
     */
    private boolean loading = false;
    private List<PersonEntity> selectedList;
    /**
     * People currently chosen. The adapter callback, dealWithData, onResume and the commit button
     * all read or change it. Because it is static, any other code can also reach it through the
     * class.
     */
    public static List<PersonEntity> pushroles;

    private ChooesCityFargment chooesCityFargment;
    private ChooesFansFargment chooesFansFargment;
    private ChooesPriceFargment chooesPriceFargment;
    private ChooesTypeFargment chooesTypeFargment;
    private PopupWindow popupWindow;
    /**
     * The filter fragment currently shown in the shared container. The next filter to open hides
     * it first.
     */
    private Fragment currentFragment;
    /**
     * Accumulated filter parameters from every filter fragment. A later selection with the same
     * key overwrites the earlier value, while other keys persist.
     */
    private Map<String, String> supermap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateDataForView() {
        setTitle(R.id.choose_title, "选择资源");
        // Builds a new list from Generalize_Cost.pushroles, so picks made here leave that list
        // unchanged until commit assigns this one back. This must happen before initView and
        // getData, which both use pushroles.
        pushroles = new ArrayList<>();
        pushroles.addAll(Generalize_Cost.pushroles);
        selectedList = new ArrayList<>();
        // initView creates supermap, list and the adapter, and initListener needs them, so both
        // must run before the first getData.
        initView();
        initListener();
        // 无选择条件获取数据
        getData(null);
    }

    @Override
    public void setThisContentView() {
        setContentView(R.layout.activity_choose_person);
    }

    /**
     * @param parMap 选择条件
     */
    private void getData(Map<String, String> parMap) {

        // Guards against overlapping requests. A call while loading is dropped entirely, including
        // its filter map and page.
        if (!loading) {

            RequestParams params = new RequestParams();
            // Copies every filter entry into the request. A null or empty map sends only the
            // paging parameters.
            if (parMap != null && parMap.size() > 0) {
                Set<String> strings = parMap.keySet();
                for (String string : strings) {
                    params.add(string, parMap.get(string));
                }
            }
            showProgressDialog(null);
            // Requests ten rows per page. For example, page 3 asks for rows 21 to 30 of the
            // server's ordering.
            params.add("page", page + "");
            params.add("limit", "10");
            loading = true;
            // Keeps the filter bar unfocusable while loading. Both onSuccess and onFailure restore
            // it.
            chooseType.setFocusable(false);
            NetworkDownload.jsonGetForCode1(this, "http://api.adnet.example/api.php/App/UserRoleList", params,
                    new NetworkDownload.NetworkDownloadCallBackJson() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, JSONObject jsonObject)
                                throws JSONException {
                            loading = false;
                            chooseType.setFocusable(true);
                            dismissProgressDialog();
                            listview.onRefreshComplete();
                            System.out.println("列表信息" + jsonObject);
                            EshareLoger.logI("data:\n" + jsonObject.toString());
                            JSONArray data = jsonObject.optJSONArray("data");
                            if (data != null) {
                                // Page 1 means a fresh query, from the initial load, a pull-down
                                // or a new filter, so earlier rows are cleared before appending.
                                // Later pages append.
                                if (page == 1) {
                                    list.clear();
                                }
                                System.out.println("json长度" + data.length());
                                // Each new row is matched against pushroles before being shown, so
                                // people already chosen appear selected.
                                list.addAll(dealWithData(JsonUtils.getBeanList(data, PersonEntity.class)));
                                adapter.notifyDataSetChanged();
                                // Advances only on success with data. After the first load, page
                                // becomes 2, so the next pull-up fetches rows 11 to 20.
                                page++;
                            }
                        }

                        @Override
                        public void onFailure() {
                            // On failure, page is not advanced, so a retry requests the same page
                            // again.
                            loading = false;
                            chooseType.setFocusable(true);
                            dismissProgressDialog();
                            listview.onRefreshComplete();
                        }
                    });
        }

    }


    /**
     * Marks each row whose uid equals the uid of any entry in pushroles as selected and returns
     * the same list. It only ever sets the flag to true and never clears it. With an empty
     * pushroles or empty data it changes nothing.
     */
    private List<PersonEntity> dealWithData(List<PersonEntity> data) {
        System.out.println("长度" + data.size());
        if (pushroles != null && pushroles.size() > 0 && data.size() > 0) {
            for (PersonEntity d : data) {
                for (PersonEntity p : pushroles) {
                    System.out.println(d.getUid() + "dsaf" + p.getUid());
                    if (d.getUid() == p.getUid()) {
                        d.setSelect(true);
                    }
                }
            }
        }
        System.out.println("长度" + data.size());
        return data;
    }

    private void initListener() {
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ChoosePersonActivity.this, DetailSourceActivity.class);

                // The pull-to-refresh list counts its own header row in position, so position 1
                // maps to index 0 of list.
                PersonEntity entity = list.get(position - 1);

                EshareLoger.logI("entity =" + entity.toString());
                intent.putExtra("type", entity);
                startActivity(intent);
            }
        });
        // Opening the city filter first unchecks the other three boxes and restores their normal
        // text color. The other three listeners follow the same pattern for their own box.
        chooseCity.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                choosePrice.setChecked(false);
                choosePrice.setTextColor(getResources().getColor(R.color.item_textview_textcolor));
                chooseFans.setChecked(false);
                chooseFans.setTextColor(getResources().getColor(R.color.item_textview_textcolor));
                choosePsoneType.setChecked(false);
                choosePsoneType.setTextColor(getResources().getColor(R.color.item_textview_textcolor));
                FragmentManager supportFragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
                // Unchecking only hides the overlay. The city fragment stays added, so its state
                // is kept for the next time it opens.
                if (!isChecked) {
                    chooseCity.setTextColor(getResources().getColor(R.color.item_textview_textcolor));
                    chooseTypeFargmentSuper.setVisibility(View.GONE);
                    if (chooesCityFargment != null)
                        chooesCityFargment.goBack();
                } else {
                    chooseCity.setTextColor(getResources().getColor(R.color.orange));
                    // Creates and adds the fragment only on first use, with a callback that
                    // applies the chosen filter and shows its label on the checkbox. Later
                    // openings reuse it.
                    if (chooesCityFargment == null) {
                        chooesCityFargment = new ChooesCityFargment();
                        chooesCityFargment.setCitybackListener(new ChooesCityFargment.CitybackListener() {
                            @Override
                            public void onCheckedChanged(Map<String, String> map, String text) {
                                chooseGetData(map);
                                chooseCity.setText(text);
                            }
                        });
                        fragmentTransaction.add(R.id.choose_type_fargment, chooesCityFargment, "chooesCityFargment");
                    }
                    // Hiding the previous fragment before showing this one keeps exactly one
                    // filter panel visible in the shared container.
                    if (currentFragment != null) {
                        fragmentTransaction.hide(currentFragment);
                    }
                    fragmentTransaction.show(chooesCityFargment);
                    currentFragment = chooesCityFargment;
                    fragmentTransaction.commit();
                    chooseTypeFargmentSuper.setVisibility(View.VISIBLE);
                }
            }

        });
        choosePrice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                chooseCity.setChecked(false);
                chooseCity.setTextColor(getResources().getColor(R.color.item_textview_textcolor));
                chooseFans.setChecked(false);
                chooseFans.setTextColor(getResources().getColor(R.color.item_textview_textcolor));
                choosePsoneType.setChecked(false);
                choosePsoneType.setTextColor(getResources().getColor(R.color.item_textview_textcolor));
                FragmentManager supportFragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
                if (!isChecked) {
                    choosePrice.setTextColor(getResources().getColor(R.color.item_textview_textcolor));
                    chooseTypeFargmentSuper.setVisibility(View.GONE);
                } else {
                    choosePrice.setTextColor(getResources().getColor(R.color.orange));
                    // Same lazy create, hide-previous and show sequence as the city filter, for
                    // the price fragment.
                    if (chooesPriceFargment == null) {
                        chooesPriceFargment = new ChooesPriceFargment();
                        fragmentTransaction.add(R.id.choose_type_fargment, chooesPriceFargment, "chooesPriceFargment");
                        chooesPriceFargment.setPriceListener(new ChooesPriceFargment.PriceListener() {
                            @Override
                            public void onCheckedChanged(Map<String, String> map, String text) {
                                chooseGetData(map);
                                choosePrice.setText(text);
                            }
                        });
                    }
                    if (currentFragment != null) {
                        fragmentTransaction.hide(currentFragment);
                    }
                    fragmentTransaction.show(chooesPriceFargment);
                    currentFragment = chooesPriceFargment;
                    fragmentTransaction.commit();
                    chooseTypeFargmentSuper.setVisibility(View.VISIBLE);

                }
            }
        });
        chooseFans.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                chooseCity.setChecked(false);
                chooseCity.setTextColor(getResources().getColor(R.color.item_textview_textcolor));
                choosePrice.setChecked(false);
                choosePrice.setTextColor(getResources().getColor(R.color.item_textview_textcolor));
                choosePsoneType.setChecked(false);
                choosePsoneType.setTextColor(getResources().getColor(R.color.item_textview_textcolor));
                FragmentManager supportFragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
                if (!isChecked) {
                    chooseFans.setTextColor(getResources().getColor(R.color.item_textview_textcolor));
                    chooseTypeFargmentSuper.setVisibility(View.GONE);
                } else {
                    chooseFans.setTextColor(getResources().getColor(R.color.orange));
                    // Same lazy create, hide-previous and show sequence, for the fans fragment.
                    if (chooesFansFargment == null) {
                        chooesFansFargment = new ChooesFansFargment();
                        fragmentTransaction.add(R.id.choose_type_fargment, chooesFansFargment, "chooesFansFargment");
                        chooesFansFargment.setFansListener(new ChooesFansFargment.FansListener() {
                            @Override
                            public void onCheckedChanged(Map<String, String> map, String text) {
                                chooseGetData(map);
                                chooseFans.setText(text);
                            }
                        });
                    }
                    if (currentFragment != null) {
                        fragmentTransaction.hide(currentFragment);
                    }
                    fragmentTransaction.show(chooesFansFargment);
                    currentFragment = chooesFansFargment;
                    fragmentTransaction.commit();
                    chooseTypeFargmentSuper.setVisibility(View.VISIBLE);

                }
            }
        });
        choosePsoneType.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                chooseCity.setChecked(false);
                chooseCity.setTextColor(getResources().getColor(R.color.item_textview_textcolor));
                choosePrice.setChecked(false);
                choosePrice.setTextColor(getResources().getColor(R.color.item_textview_textcolor));
                chooseFans.setChecked(false);
                chooseFans.setTextColor(getResources().getColor(R.color.item_textview_textcolor));
                FragmentManager supportFragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
                if (!isChecked) {
                    choosePsoneType.setTextColor(getResources().getColor(R.color.item_textview_textcolor));
                    chooseTypeFargmentSuper.setVisibility(View.GONE);
                } else {
                    choosePsoneType.setTextColor(getResources().getColor(R.color.orange));
                    // Same lazy create, hide-previous and show sequence, for the type fragment.
                    if (chooesTypeFargment == null) {
                        chooesTypeFargment = new ChooesTypeFargment();
                        fragmentTransaction.add(R.id.choose_type_fargment, chooesTypeFargment, "chooesFansFargment");
                        chooesTypeFargment.setTypeListener(new ChooesTypeFargment.TypeListener() {
                            @Override
                            public void onCheckedChanged(Map<String, String> map, String text) {
                                chooseGetData(map);
                                choosePsoneType.setText(text);
                            }
                        });
                    }
                    if (currentFragment != null) {
                        fragmentTransaction.hide(currentFragment);
                    }
                    fragmentTransaction.show(chooesTypeFargment);
                    currentFragment = chooesTypeFargment;
                    fragmentTransaction.commit();
                    chooseTypeFargmentSuper.setVisibility(View.VISIBLE);

                }
            }
        });
    }

    /**
     * Called from every filter fragment callback. It resets paging so the response replaces the
     * list, closes the filter panel, merges the new parameters into supermap and reloads. For
     * example, choosing a price after a city sends both filters.
     */
    private void chooseGetData(Map<String, String> map) {
        page = 1;
        dismissFragment();
        if (map != null)
            supermap.putAll(map);
        getData(supermap);
    }

    /**
     * Hides the overlay and unchecks all four boxes. Each box that was checked fires its own
     * listener with false, and the colors are then set to the normal color regardless.
     */
    private void dismissFragment() {
        chooseTypeFargmentSuper.setVisibility(View.GONE);
        chooseCity.setChecked(false);
        choosePrice.setChecked(false);
        chooseFans.setChecked(false);
        choosePsoneType.setChecked(false);
        chooseFans.setTextColor(getResources().getColor(R.color.item_textview_textcolor));
        choosePrice.setTextColor(getResources().getColor(R.color.item_textview_textcolor));
        chooseCity.setTextColor(getResources().getColor(R.color.item_textview_textcolor));
        choosePsoneType.setTextColor(getResources().getColor(R.color.item_textview_textcolor));
    }

    private void initView() {
        supermap = new HashMap<>();
        chooseSearch.setText("选择资源");
        list = new ArrayList<>();
        adapter = new ChoosePersonAdapter(this, list);
        // Called by the adapter when a row's selection changes. num is the change in count, for
        // example plus one or minus one. A negative num removes every pushroles entry with the
        // same uid. Any other num appends the entity once.
        adapter.setPricBack(new ChoosePersonAdapter.PricBack() {
            @Override
            public void pricChange(int num, PersonEntity entity) {
                if (num < 0) {
                    for (int i = 0; i < pushroles.size(); i++) {
                        PersonEntity p = pushroles.get(i);
                        if (p.getUid() == entity.getUid() && num < 0) {
                            pushroles.remove(p);
                            // Stepping back after a removal keeps the loop from skipping the
                            // element that shifted into this index.
                            i--;// the next entry has moved into place i
                        }
                    }
                } else {
                    pushroles.add(entity);
                }
                // Running totals add num times the person's price. For example, choosing someone
                // priced 50 with count 2 and total 100 gives count 3 and total 150. onResume later
                // recomputes both from pushroles.
                allpsonnum += num;
                tvCount.setText(allpsonnum + "");
                allprice += (num * entity.getRoles_money());
                tvMoney.setText(allprice + "");
            }
        });
        // When the list has no rows, the pull-to-refresh list shows a centered "no results" text.
        listview.getRefreshableView().setEmptyView(getEmptyView());
        setmPullRefreshListView(listview, adapter);
        setImageLoader(adapter.getImageLoader());
    }

    @NonNull
    private TextView getEmptyView() {
        TextView emptyView = new TextView(this);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
        emptyView.setLayoutParams(params);
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setText("暂无搜索结果");
        emptyView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17f);
        return emptyView;
    }

    /**
     * Handles the three clickable views that the injector wires to this method.
     */
    @OnClick({R.id.to_search, R.id.num_hint, R.id.tv_commit})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.to_search:
                startActivity(new Intent(ChoosePersonActivity.this, ChoosePersonSearchActivity.class));
                break;
            case R.id.num_hint:
                startActivity(new Intent(ChoosePersonActivity.this, PushrolesActivity.class));
                break;
            case R.id.tv_commit:
                // Publishes the picks by handing this list object itself to Generalize_Cost, then
                // closes the screen. Leaving any other way keeps the earlier list there.
                Generalize_Cost.pushroles = pushroles;
                ChoosePersonActivity.this.finish();
                break;
        }
    }

    /**
     * Running totals for the bottom bar. pricChange adjusts them incrementally and onResume resets
     * them from pushroles.
     */
    private double allprice = 0;
    private int allpsonnum = 0;


    /**
     * Resetting page to 1 makes the response replace the list, keeping the current filters in
     * supermap.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        page = 1;
        getData(supermap);
    }

    /**
     * Keeps the current page counter, so the next page under the same filters is appended.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        getData(supermap);
    }

    /**
     * Runs after returning from the search or chosen-people screens. It re-marks rows matching
     * pushroles, then recomputes the count as the size of pushroles and the total as the sum of
     * their prices. For example, two entries priced 30 and 20 give count 2 and total 50.
     * Selections are only added here, never cleared.
     */
    @Override
    protected void onResume() {
        super.onResume();
        dealWithData(list);
        adapter.notifyDataSetChanged();
        int size = pushroles.size();
        System.out.println(size);
        allpsonnum = size;
        tvCount.setText("" + allpsonnum);
        allprice = 0;
        for (int i = 0; i < size; i++) {
            allprice += pushroles.get(i).getRoles_money();
        }
        tvMoney.setText("" + allprice);
    }
}
