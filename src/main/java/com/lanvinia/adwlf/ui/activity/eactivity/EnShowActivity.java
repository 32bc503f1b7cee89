/*
 * Shows a pull-to-refresh list of resources loaded page by page from a server, lets the user
 * narrow it with area, price, category and portal pickers, and tracks picked items through
 * EnSelectUtil. Subclasses supply the list endpoint and an adapter type code, and that code
 * decides which request parameters are sent, which entity class each JSON row becomes and which
 * category list is fetched. Each picker writes a filter field. Most then call refreshData, which
 * resets page and isRefresh before requestData posts the filters and parses the AES-decrypted
 * reply into mlist. Category lists come from the EnDataUtils cache or a server call, and isShowPop
 * links a picker opened before its list arrived to the later fill. The first page loads one second
 * after the first layout, and a broadcast clears the selection and closes the screen.
 */
package com.lanvinia.adwlf.ui.activity.eactivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanvinia.adwlf.AppContext;
import com.lanvinia.adwlf.EnConstants;
import com.lanvinia.adwlf.R;
import com.lanvinia.adwlf.adapter.enadapter.EnShowAdapter;
import com.lanvinia.adwlf.adapter.enadapter.SelectAdapter;
import com.lanvinia.adwlf.adapter.enadapter.SelectItem;
import com.lanvinia.adwlf.bean.entitys.MediaEntity;
import com.lanvinia.adwlf.bean.entitys.MultiMediaEntity;
import com.lanvinia.adwlf.bean.entitys.ReporterEntity;
import com.lanvinia.adwlf.bean.entitys.WeiBoEntity;
import com.lanvinia.adwlf.bean.entitys.WeiXinEntity;
import com.lanvinia.adwlf.bean.entitys.WriterEntity;
import com.lanvinia.adwlf.net.EnWebUtil;
import com.lanvinia.adwlf.ui.activity.basic.SuperActivity;
import com.lanvinia.adwlf.util.EToastUtil;
import com.lanvinia.adwlf.util.EshareLoger;
import com.lanvinia.adwlf.utils.AESUtils;
import com.lanvinia.adwlf.utils.EnDataUtils;
import com.lanvinia.adwlf.utils.EnSelectUtil;
import com.lanvinia.adwlf.utils.JsonUtils;
import com.lanvinia.adwlf.view.SelectView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also acts as the list's refresh listener: a pull down reloads page 1, and a pull up loads the
 * next page, but only for a logged-in user.
 */
public abstract class EnShowActivity extends SuperActivity implements PullToRefreshBase.OnRefreshListener2 {
    /**
     * Filter values that requestData reads on every request; the pickers set them to empty for the
     * unrestricted choice. mIndustry carries the category choice and is sent as media_industry,
     * good_fields or category depending on the adapter type.
     */
    public String mCid, mProvince, mStartPrice, mEndPrice, mIndustry, mWriterType, mWriterLevel;
    public String writerNickname, reporterName;
    public String mPortal_type;
    public String mMediaText, mWeixinText;
    public String isclient;
    /**
     * Next page number to request: refreshData sets it to 1 and each reply with rows adds 1, so
     * after a refresh and one load-more it is 3.
     */
    public int page;
    public SelectView selectView;
    public PullToRefreshListView listView;
    /**
     * Rows shown by showAdapter; a refresh replaces them, a load-more appends to them, and the
     * select-all box copies them into the selection.
     */
    public List<MultiMediaEntity> mlist;
    public EnShowAdapter showAdapter;
    public View iv_find;
    public EditText et_find;
    public GridView gridView;
    /**
     * isShowPop is set while selectType waits for getType to supply a category list; isRefresh
     * tells the reply handler whether to replace mlist or append to it.
     */
    public boolean isShowPop, isRefresh;
    public TextView tv_required, tv_selected;
    private View iv_back;
    private TextView tv_money, tv_count, tv_title;
    private CheckBox cb_checkAll;
    /**
     * Area labels; selectArea turns the index into the province value sent to the server, with
     * index 0 empty and index 1 a fixed code.
     */
    private final String[] TEXT_AREA = new String[]{"不限", "全国", "北京", "安徽", "福建", "甘肃", "广东", "广西", "贵州",
            "海南", "河北", "河南", "黑龙江", "湖北", "湖南", "吉林", "江苏", "江西", "辽宁", "内蒙古", "宁夏", "青海", "山东",
            "山西", "陕西", "上海", "四川", "天津", "西藏", "新疆", "云南", "浙江", "重庆", "香港", "澳门", "台湾"};
    private final String[] TEXT_PRICE = new String[]{"不限", "0-100立方币", "100-200立方币", "200-300立方币", "300-400立方币", "400立方币以上"};
    /**
     * Category items for the type picker; each fill by initTypeList puts an unrestricted item with
     * an empty value first.
     */
    private List<SelectItem> typelist;
    /**
     * Each key is both the request key posted to URL_GET_TYPE and the EnDataUtils cache key for
     * that category list.
     */
    private final String KEY_WEIXIN = "WEIXIN_CATEGORY", KEY_WEIBO = "WEIBO_CATEGORY", KEY_MEDIA = "SOFT_ARTICLE_INDUSTRY", KEY_WRITER = "GOOD_FIELDS";
    private final String KEY_REPORTER_TYPE = "MEDIA_TYPE", KEY_REPORTER_SECTION = "MEDIA_SECTION"; // 记者类型、所属部门
    /**
     * Request code for the selected-items screen, matched in onActivityResult.
     */
    private final int REQUEST_CODE_SELECTED = 1000;
    private final boolean showLog = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are looked up before initListener and getData, which attach listeners and the
        // adapter to them.
        setContentView(R.layout.en_activity_model_show);

        selectView = (SelectView) findViewById(R.id.selectView);
        listView = (PullToRefreshListView) findViewById(R.id.listview);
        tv_required = (TextView) findViewById(R.id.tv_required);
        tv_selected = (TextView) findViewById(R.id.tv_selected);
        tv_title = (TextView) findViewById(R.id.title_name);

        iv_find = findViewById(R.id.rly_find);
        et_find = (EditText) findViewById(R.id.et_find);
        tv_count = (TextView) findViewById(R.id.tv_select_count);
        tv_money = (TextView) findViewById(R.id.tv_select_money);
        iv_back = findViewById(R.id.back);
        cb_checkAll = (CheckBox) findViewById(R.id.cb_checkAll);

        initListener();
        // BOTH enables the pull-down gesture (reload) and the pull-up gesture (next page).
        listView.setMode(PullToRefreshBase.Mode.BOTH);

        typelist = new ArrayList<SelectItem>();
        // getData builds the adapter and schedules the first load; getType then reads or fetches
        // the category list for this adapter type.
        getData();
        getType();
        // Registered here and unregistered in onDestroy.
        registOrderBrocast();
    }

    private void initListener() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Toggles the inline search field: the first click shows it, and the next click runs the
        // search with its text, empties it and restores the title.
        iv_find.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (et_find.getVisibility() == View.GONE) {
                    et_find.setVisibility(View.VISIBLE);
                    tv_title.setVisibility(View.GONE);
                } else {
                    resarchData();
                    et_find.setText("");
                    et_find.setVisibility(View.GONE);
                    tv_title.setVisibility(View.VISIBLE);
                }
            }
        });
        // A view holds one click listener, so this later one is what runs: it opens
        // EnResarchActivity with this screen's adapter type.
        iv_find.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EnShowActivity.this, EnResarchActivity.class);
                intent.putExtra("TYPE", getAdapterType());
                startActivity(intent);
            }
        });
        tv_selected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count comes from EnSelectUtil, the selection shared with other screens, not
                // from this screen's rows.
                if(EnSelectUtil.getCount()==0){
                    EToastUtil.show(EnShowActivity.this,"当前没有选择资源");
                    return;
                }
                Intent intent = new Intent(EnShowActivity.this, EnResoureSelectedActivity.class);
                // The current rows are sent as Gson JSON, and the result comes back under
                // REQUEST_CODE_SELECTED.
                intent.putExtra("list", new Gson().toJson(mlist));
                intent.putExtra("type", getAdapterType());
                startActivityForResult(intent, REQUEST_CODE_SELECTED);
            }
        });
        cb_checkAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking adds every loaded row to the selection. Unchecking clears the whole
                // selection, not just these rows. The adapter redraw updates the row checkboxes.
                if(isChecked){
                    EnSelectUtil.saveSelectList(mlist);
                    showAdapter.notifyDataSetChanged();
                }else{
                    EnSelectUtil.clear();
                    showAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    public void setShowTitle(String textTitle) {
        if (tv_title != null) {
            tv_title.setText(textTitle);
        } else resarchData();
    }

    /**
     * Endpoint for the list request, passed to EnWebUtil.post in requestData.
     */
    abstract String[] getDataUrl();

    /**
     * Type code that picks request parameters, cache key and entity parsing. 1, 2, 3 and 4 map to
     * WeiXin, WeiBo, Media and Writer entities, and any other value parses ReporterEntity rows. 5
     * also drives the reporter parameters and the two reporter category lists.
     */
    abstract int getAdapterType();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // RESULT_CHANGE makes this screen redraw its checkboxes after the selection screen may
        // have changed what is selected.
        if (requestCode == REQUEST_CODE_SELECTED && resultCode == EnResoureSelectedActivity.RESULT_CHANGE) {
            showAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Stores the search text as media_text and reloads page 1 with the progress dialog.
     */
    public void resarchData() {
        mMediaText = et_find.getText().toString();
        refreshData(true);
    }

    public void getType() {
        getType(1) ;
    }

    /**
     * number only matters for type 5, where 1 selects the reporter type list and 2 the section
     * list. A cached list is used without a request. Otherwise the key is posted, and the reply's
     * data field is AES-decrypted and handed to initTypeList with the same number.
     */
    public void getType(final int number) {
        RequestParams params = new RequestParams();
        if (getAdapterType() == 2) {
            if (EnDataUtils.getValueByKey(KEY_WEIBO) != null) {
                initTypeList(EnDataUtils.getValueByKey(KEY_WEIBO));
                return;
            }
            params.put("key", KEY_WEIBO);
        }else if (getAdapterType() == 1) {
            if (EnDataUtils.getValueByKey(KEY_WEIXIN) != null) {
                initTypeList(EnDataUtils.getValueByKey(KEY_WEIXIN));
                return;
            }
            params.put("key", KEY_WEIXIN);
        }else if (getAdapterType() == 3){
            if (EnDataUtils.getValueByKey(KEY_MEDIA) != null) {
                initTypeList(EnDataUtils.getValueByKey(KEY_MEDIA));
                return;
            }
            params.put("key", KEY_MEDIA);
        }else if (getAdapterType() == 4){
            if (EnDataUtils.getValueByKey(KEY_WRITER) != null) {
                initTypeList(EnDataUtils.getValueByKey(KEY_WRITER));
                return;
            }
            params.put("key", KEY_WRITER);
        }else if (getAdapterType() == 5){
            if (number == 1){
                if(showLog) System.out.println("getType_number==1");
                if (EnDataUtils.getValueByKey(KEY_REPORTER_TYPE) != null) {
                    initTypeList(EnDataUtils.getValueByKey(KEY_REPORTER_TYPE), number);
                    return;}
                params.put("key", KEY_REPORTER_TYPE);
            }else if (number == 2) {
                if (EnDataUtils.getValueByKey(KEY_REPORTER_SECTION) != null) {
                    initTypeList(EnDataUtils.getValueByKey(KEY_REPORTER_SECTION), number);
                    return;
                }
                params.put("key", KEY_REPORTER_SECTION);
            }
        }
        EnWebUtil.getInstance().post(EnShowActivity.this, EnConstants.URL_GET_TYPE, params, new EnWebUtil.AesListener() {
            @Override
            public void onSuccess(String responseBody) {
                // A JSON error here only logs, so typelist stays as it was and a picker waiting on
                // isShowPop stays closed.
                try {
                    JSONObject jsonObject = new JSONObject(responseBody);
                    String info = AESUtils.decrypt(jsonObject.optString("data"));
                    initTypeList(info, number);
                } catch (JSONException e) {
                    EshareLoger.logI(showLog, "获取类型json错误");
                }
            }

            @Override
            public void onFail(int code, String responseBody) {
                EshareLoger.logI(showLog, "获取类型失败");
            }

            @Override
            public void onWebError() {
                EshareLoger.logI(showLog, "获取类型网络连接失败");
            }
        });
    }

    private void initTypeList(String data) {
        initTypeList(data, 1);
    }

    /**
     * Writes the list back to the cache for this type, then rebuilds typelist from a JSON array of
     * item_text/item_val objects. Example: [{"item_text":"A","item_val":"7"}] gives two items, the
     * unrestricted one with an empty value and A with 7.
     */
    private void initTypeList(String data, int number) {
        if(showLog) System.out.println("initTypeList");
        if (getAdapterType() == 2) {
            EnDataUtils.saveValueByKey(KEY_WEIBO, data);
        } else if (getAdapterType() == 1) {
            EnDataUtils.saveValueByKey(KEY_WEIXIN, data);
        }else if (getAdapterType() == 3){
            EnDataUtils.saveValueByKey(KEY_MEDIA, data);
        }else if (getAdapterType() == 5){
            if (number == 1){
                if(showLog) System.out.println("initTypeList_number==1");
                EnDataUtils.saveValueByKey(KEY_REPORTER_TYPE, data);
            }else if (number == 2) {
                EnDataUtils.saveValueByKey(KEY_REPORTER_SECTION, data);
            }
        }
        try {
            JSONArray array = new JSONArray(data);
            typelist = new ArrayList<SelectItem>();
            typelist.add(new SelectItem("不限", ""));
            for (int i = 0; i < array.length(); i++) {
                typelist.add(new SelectItem(array.getJSONObject(i).optString("item_text"),
                        array.getJSONObject(i).optString("item_val")));
            }
            // Finishes a selectType call that found no list and had to fetch one first, for the
            // same list number.
            if (isShowPop){
                selectType(number);
                isShowPop = false;
            }
        } catch (JSONException e) {
            EshareLoger.logI(showLog, "获取缓存的信息失败");
        }
    }



    /**
     * Creates a fresh mlist and adapter, so a second call drops the loaded rows. The adapter's
     * checkbox callback updates the money and count labels from EnSelectUtil.
     */
    public void getData() {
        mlist = new ArrayList<MultiMediaEntity>();
        showAdapter = new EnShowAdapter(EnShowActivity.this, mlist, getAdapterType());
        showAdapter.setMoneyChangeListener(new EnShowAdapter.onCheckBoxChange() {
            @Override
            public void onChanged() {
                tv_money.setText("¥" + EnSelectUtil.getMoney());
                EshareLoger.logI("info:" + EnSelectUtil.getSelectList().toString());
                tv_count.setText(EnSelectUtil.getCount() + "个");
            }
        });
        listView.setAdapter(showAdapter);

        listView.setOnRefreshListener(this);
        // Schedules the first page load after layout.
        setRefreshUI();
    }

    /**
     * Builds the filter parameters for the adapter type and posts them with 20 rows per page;
     * isShowDialog only controls the progress dialog.
     */
    private void requestData(final boolean isShowDialog) {
        RequestParams params = new RequestParams();
        params.add("number", "20");
        params.add("cid", mCid);
        params.add("province", mProvince);
        params.add("page", page + "");
        params.add("media_text", mMediaText);
        params.add("portal_type", mPortal_type);
        params.add("weixin_text", mWeixinText);

        // The media type sends industry and real-price range; when the portal picker has set
        // isclient, isclient replaces portal_type.
        if (getAdapterType() == 3) {
            params.add("media_industry", mIndustry);
            params.add("start_real_price", mStartPrice);
            params.add("end_real_price", mEndPrice);
            if (!TextUtils.isEmpty(isclient)) {
                params.add("isclient", isclient);
                params.remove("portal_type");
            }
        } else {
            // The writer type sends the writer filters plus an optional nickname; other types send
            // category and price range.
            if(getAdapterType() == 4){
                params.add("writer_type", mWriterType);
                params.add("good_fields", mIndustry);
                params.add("writer_level",mWriterLevel);
                if(!TextUtils.isEmpty(writerNickname))
                    params.add("nickname",writerNickname);
        }else{
                params.add("category", mIndustry);
                params.add("start_price", mStartPrice);
                params.add("end_price", mEndPrice);
        }
            // Reporters are searched by name when one is set; otherwise setReporterParams lets the
            // subclass add its own filters.
            if(getAdapterType() == 5){
                params.remove("media_type");
                if(!TextUtils.isEmpty(reporterName)){
                    params.put("name",reporterName);
                } else {
                    setReporterParams(params);
                }
            }

        }
        if (getAdapterType() == 2) {
            params.add("media_type", "2");
        }
        if (isShowDialog) showProgressDialog("正在加载。。。");
        // The reply JSON holds an AES-encrypted data field whose plain text is a JSON array of
        // rows.
        EnWebUtil.getInstance().post(EnShowActivity.this, getDataUrl(), params, new EnWebUtil.AesListener() {
            @Override
            public void onSuccess(String responseBody) {
                EshareLoger.logI("requestData:onSuccess");
                try {
                    JSONObject jsonObject = new JSONObject(responseBody);
                    String info = AESUtils.decrypt(jsonObject.optString("data"));
                    EshareLoger.logI("request data:\n" + info);
                    //判断data是否为空
                    if (info == null || info.trim().length() < 3) {
                        // A trimmed reply under 3 characters, such as the empty array [], counts
                        // as no data. page stays unchanged, and the finally block still closes the
                        // indicator and dialog after the return.
                        EToastUtil.show(EnShowActivity.this, "暂无数据");
                        //是否是刷新
                        if (isRefresh) {
                            mlist.clear();
                            showAdapter.notifyDataSetChanged();
                        }
                        //是搜索页面就添加空布局
                        if(EnShowActivity.this instanceof EnResarchActivity){
                            View emptyView = LayoutInflater.from(EnShowActivity.this).inflate(R.layout.listview_null_bj, null);
                            ImageView iv = (ImageView) emptyView.findViewById(R.id.bj_null_iv);
                            iv.setImageResource(R.mipmap.no_g_start);
                            TextView emptyText = (TextView) emptyView.findViewById(R.id.bi_title);
                            emptyText.setText("暂无数据");
                            listView.getRefreshableView().setEmptyView(emptyView);

                            listView.getRefreshableView().setVisibility(View.VISIBLE);
                        }
                        return;
                    }
                    //解析数据
                    JSONArray array;
                    array = new JSONArray(info);

                    // A refresh replaces the rows only once data has arrived. page advances once
                    // per reply with rows: a refresh sets 1, and this makes it 2 for the next
                    // load-more.
                    if (isRefresh) mlist.clear();
                    page++;
                    for (int i = 0; i < array.length(); i++) {
                        MultiMediaEntity media = new MultiMediaEntity();
                        JSONObject object = null;
                        if (getAdapterType() == 3) {
                            object = array.getJSONObject(i);
                            MediaEntity entity = JsonUtils.getBean(object, MediaEntity.class);
                            // Rows that JsonUtils cannot map to a bean are skipped, so fewer than
                            // 20 rows may be added.
                            if(entity==null) continue;;
                            media.setMedia(entity);
                        } else if (getAdapterType() == 1) {
                            object = array.getJSONObject(i);
                            WeiXinEntity entity = JsonUtils.getBean(object, WeiXinEntity.class);
                            if(entity==null) continue;;
                            media.setWeixin(entity);
                        } else if (getAdapterType() == 2) {
                            object = array.getJSONObject(i);
                            WeiBoEntity entity = JsonUtils.getBean(object, WeiBoEntity.class);
                            if(entity==null) continue;;
                            System.out.println(entity);
                            media.setWeibo(entity);
                        } else if(getAdapterType() == 4){
                            object = array.getJSONObject(i);
                            WriterEntity entity = JsonUtils.getBean(object, WriterEntity.class);
                            if(entity==null) continue;;
                            media.setWriter(entity);
                        }else{
                            object = array.getJSONObject(i);
                            ReporterEntity entity = JsonUtils.getBean(object, ReporterEntity.class);
                            if(entity==null) continue;;
                            media.setReporter(entity);
                        }
                        mlist.add(media);
                    }
                    showAdapter.notifyDataSetChanged();

                } catch (JSONException e) {
                    EshareLoger.logI(showLog, "json解析错误");
                } finally {
                    // Runs after success, empty data and parse errors alike.
                    listView.onRefreshComplete();
                    if (isShowDialog) dismissProgressDialog();
                }
            }

            @Override
            public void onFail(int code, String responseBody) {
                EshareLoger.logI(showLog, "onFail:" + code + ", " + responseBody);
                listView.onRefreshComplete();
                if (isShowDialog) dismissProgressDialog();
            }

            @Override
            public void onWebError() {
                EToastUtil.show(EnShowActivity.this, "网络连接错误");
                listView.onRefreshComplete();
                if (isShowDialog) dismissProgressDialog();
            }
        });

    }



    /**
     * Hook for reporter requests without a name; the base returns params unchanged.
     */
    public RequestParams setReporterParams(RequestParams params) {
        return params;
    }

    /**
     * Hook called with the chosen label by the area, category and portal pickers; the price picker
     * does not call it.
     */
    public void onFinishSelect(String name) {

    }


    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Loading more needs a login. Guests are sent to EnLoginActivity, and the handler closes the
        // pull indicator.
        if (!AppContext.getInstance().getPersonageOnLine()) {
            startActivityForResult(new Intent(EnShowActivity.this, EnLoginActivity.class),1);
            handler.sendEmptyMessageAtTime(1, 500);
        } else loadMoreData();
    }

    Handler handler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            listView.onRefreshComplete();
        }
    };

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        EshareLoger.logI("onPullDownToRefresh");
        refreshData(false);
    }

    /**
     * 加载更多
     */
    public void loadMoreData() {
        // Keeps page as the last reply left it and appends the next rows without a dialog.
        isRefresh = false;
        requestData(false);
    }

    public void refreshData(boolean isShowDialog) {
        // Restarts at page 1; the current rows stay until the reply arrives.
        page = 1;
        isRefresh = true;
        requestData(isShowDialog);
    }

    /**
     * All four pickers share one pop_gridview, looked up on first use. A call while it is visible
     * only hides it, so tapping any picker button closes whichever picker is open.
     */
    public void selectArea() {
        if (gridView == null) gridView = (GridView) findViewById(R.id.pop_gridview);
        else if (gridView.getVisibility() == View.VISIBLE) {
            gridView.setVisibility(View.GONE);
            return;
        }

        final List<SelectItem> list = new ArrayList<SelectItem>();
        for (int i = 0; i < TEXT_AREA.length; i++) {
            // Values: index 0 is empty, index 1 a fixed code, and the others the index as text, so
            // 北京 at index 2 sends "2".
            if (i == 1) list.add(new SelectItem(TEXT_AREA[i], "3412"));
            else if (i == 0) list.add(new SelectItem(TEXT_AREA[i], ""));
            else list.add(new SelectItem(TEXT_AREA[i], "" + i));

        }
        SelectAdapter adapter = new SelectAdapter(EnShowActivity.this, list);
        gridView.setNumColumns(4);
        gridView.setHorizontalSpacing(1);
        gridView.setVerticalSpacing(1);
        gridView.setAdapter(adapter);
        gridView.setVisibility(View.VISIBLE);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Sets the province and reloads before reporting the label.
                mProvince = list.get(position).getValue();
                refreshData(true);
                onFinishSelect(list.get(position).getName());
                gridView.setVisibility(View.GONE);
            }
        });
    }


    public void selectPrice() {
        if (gridView == null) gridView = (GridView) findViewById(R.id.pop_gridview);
        else if (gridView.getVisibility() == View.VISIBLE) {
            gridView.setVisibility(View.GONE);
            return;
        }
        final List<SelectItem> list = new ArrayList<SelectItem>();
        for (int i = 0; i < TEXT_PRICE.length; i++) {
            // Position i above 0 stores (i-1)*100, so 200-300立方币 at position 3 stores "200".
            if (i == 0) list.add(new SelectItem(TEXT_PRICE[i], ""));
            else list.add(new SelectItem(TEXT_PRICE[i], "" + (i - 1) * 100));
        }
        SelectAdapter adapter = new SelectAdapter(EnShowActivity.this, list);
        gridView.setNumColumns(1);
        gridView.setVerticalSpacing(1);
        gridView.setAdapter(adapter);
        gridView.setVisibility(View.VISIBLE);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mStartPrice = list.get(position).getValue();
                // Position 0 clears both prices and position 1 sends 1 to 100. The last position
                // (400 and up) keeps start 400 and sends end 10000000. Others add 100, so position
                // 3 gives 200 to 300.
                if (position == 0) {
                    mStartPrice = "";
                    mEndPrice = "";
                } else if (position == 1) {
                    mStartPrice = "1";
                    mEndPrice = "100";
                } else if (position == list.size() - 1) {
                    mEndPrice = "10000000";
                } else {
                    mEndPrice = "" + (Integer.valueOf(mStartPrice) + 100);
                }
                refreshData(true);
                gridView.setVisibility(View.GONE);

            }
        });
    }



    public void selectType() {
        selectType(1);
    }

    public void selectType(int number) {
        // Reporter lists are cleared on every open, so the requested list (number 1 or 2) is
        // always reloaded from cache or network instead of showing the other list. The call that
        // initTypeList makes once that list has arrived (isShowPop set) keeps it.
        if(getAdapterType() == 5 && !isShowPop){
            typelist.clear();
        }
        if (gridView == null) {
            gridView = (GridView) findViewById(R.id.pop_gridview);
        } else if (gridView.getVisibility() == View.VISIBLE) {
            gridView.setVisibility(View.GONE);
            return;
        }
        // An empty list means the data has not loaded: isShowPop marks the wait and getType reads
        // or fetches the list. With a cached list, initTypeList calls back into selectType before
        // this return, so the grid is already shown.
        if (typelist == null || typelist.size() == 0) {
            isShowPop = true;
            getType(number);

            return;
        }
        SelectAdapter adapter = new SelectAdapter(EnShowActivity.this, typelist);
        gridView.setNumColumns(4);
        gridView.setHorizontalSpacing(1);
        gridView.setVerticalSpacing(1);
        gridView.setAdapter(adapter);
        gridView.setVisibility(View.VISIBLE);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The chosen category value goes into mIndustry for the next request.
                mIndustry = typelist.get(position).getValue();
                EshareLoger.logI("name:"+typelist.get(position).getName());
                refreshData(true);
                onFinishSelect(typelist.get(position).getName());
                gridView.setVisibility(View.GONE);
            }
        });

    }

    public void selectPortalType() {
        if (gridView == null) gridView = (GridView) findViewById(R.id.pop_gridview);
        else if (gridView.getVisibility() == View.VISIBLE) {
            gridView.setVisibility(View.GONE);
            return;
        }

        // 新闻客户端 uses the value "1", which the click handler treats as a client flag instead of a
        // portal type.
        final List<SelectItem> list_type = new ArrayList<SelectItem>();
        list_type.add(new SelectItem("不限", ""));
        list_type.add(new SelectItem("全国门户", "166"));
        list_type.add(new SelectItem("地方门户", "167"));
        list_type.add(new SelectItem("新闻客户端", "1"));
        SelectAdapter adapter = new SelectAdapter(EnShowActivity.this, list_type);
        gridView.setNumColumns(1);
        gridView.setVerticalSpacing(1);
        gridView.setAdapter(adapter);
        gridView.setVisibility(View.VISIBLE);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The client choice sets isclient and leaves mPortal_type as it was; for media,
                // requestData then sends isclient and drops portal_type. Any other choice clears
                // isclient and sets the portal type.
                if ("1".equals(list_type.get(position).getValue())) isclient = "1";
                else {
                    isclient = "";
                    mPortal_type = list_type.get(position).getValue();
                }
                onFinishSelect(list_type.get(position).getName());
                refreshData(true);
                gridView.setVisibility(View.GONE);
            }
        });
    }


    /**
     * On the finish-shop broadcast the selection is cleared and this screen closes.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            EnSelectUtil.clear();
            finish();
        }
    };

    private void registOrderBrocast() {
        IntentFilter intentFilter = new IntentFilter("com.lanvinia.finish.shop");
        registerReceiver(broadcastReceiver, intentFilter);
    }


    public void setRefreshUI() {
        // Runs once: the listener removes itself on the first layout, then waits 1000 ms before
        // the first load, so the list is laid out when setRefreshing is called.
        final Handler h = new Handler();
        ViewTreeObserver vto = listView.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                System.out.println("tag开始加载");
                listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                h.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Clears any refresh state, then starts a pull-down refresh and loads the
                        // first page (the served PullToRefresh calls onPullDownToRefresh only for
                        // a pull by touch).
                        listView.onRefreshComplete();
                        listView.setRefreshing(true);
                        onPullDownToRefresh(listView);
                    }
                }, 1000);
            }
        });
    }

    @Override
    protected boolean isEnterpriseActivity() {
        return true;
    }

    @Override
    protected boolean isShareActivity() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the totals each time the screen returns, since other screens may change
        // EnSelectUtil. The format matches the adapter callback: ¥ plus the amount, and the count
        // followed by 个.
        tv_money.setText("¥" + EnSelectUtil.getMoney());
        EshareLoger.logI("info:" + EnSelectUtil.getSelectList().toString());
        tv_count.setText(EnSelectUtil.getCount() + "个");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registOrderBrocast in onCreate.
        unregisterReceiver(broadcastReceiver);
    }
}
