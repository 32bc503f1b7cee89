/*
 * Fetches the package list from the enterprise server, groups it by type, and builds one
 * ComboPageFragment tab per type. getcomboBeanList answers a type's list from the map the reply
 * filled. onClick is the ComboHander callback: it turns the chosen package into JSON and starts
 * EnComboPayment with it under "cid".
 */
package com.lanvinia.adwlf.ui.activity.eactivity;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.google.gson.Gson;
import com.lanvinia.adwlf.R;
import com.lanvinia.adwlf.adapter.enadapter.EnComboAdapter;
import com.lanvinia.adwlf.bean.entitys.EnComboBean;
import com.lanvinia.adwlf.net.EnWebUtil;
import com.lanvinia.adwlf.ui.activity.basic.SuperActivity;
import com.lanvinia.adwlf.ui.fragment.enterprise.ComboPageFragment;
import com.lanvinia.adwlf.utils.JsonUtils;
import com.loopj.android.http.RequestParams;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.Bundler;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The overflow packages by type, one ComboPageFragment tab per type; buying opens EnComboPayment.
 */
public class EnOverBalanceCombo extends SuperActivity implements EnComboAdapter.ComboHander {

    /**
     * Empty until the reply replaces it, so getcomboBeanList answers null for any type before
     * then.
     */
    private Map<String, List<EnComboBean>> comboBeanMap = new LinkedHashMap<>();

    @Override
    public void onCreateDataForView() {
        setTitle(R.id.en_order_m_title, "套餐");
        RequestParams params = new RequestParams();
        params.put("app", 1);
        EnWebUtil.getInstance().post(this, new String[]{"Package", "find_list_package"}, params, new EnWebUtil.AesListener2() {
            @Override
            public void onSuccess(String errorCode, String errorMsg, String data) {
                comboBeanMap = JsonUtils.getComboBeanMapList(data);
                FragmentPagerItems.Creator creator = FragmentPagerItems.with(EnOverBalanceCombo.this);
                // Tabs follow the key order of the map JsonUtils returns, and each tab's title and
                // "type" argument are the same key.
                for (String type : comboBeanMap.keySet()) {
                    creator.add(type, ComboPageFragment.class, new Bundler().putString("type", type).get());
                }
                ViewPager viewpager = (ViewPager) findViewById(R.id.viewpager);
                viewpager.setAdapter(new FragmentPagerItemAdapter(getSupportFragmentManager(), creator.create()));
                ((SmartTabLayout) findViewById(R.id.viewpagertab)).setViewPager(viewpager);
            }

            // A failed request leaves the pager without an adapter, so no tabs are shown.
            @Override
            public void onFail(String result) {
            }
        });
    }

    @Override
    public void setThisContentView() {
        setContentView(R.layout.activity_en_order_m);
    }

    public List<EnComboBean> getcomboBeanList(String type) {
        return comboBeanMap.get(type);
    }

    @Override
    public void onClick(EnComboBean enCombo) {
        Intent intent = new Intent(this, EnComboPayment.class);
        // The whole package goes across as JSON, not just an id.
        intent.putExtra("cid", new Gson().toJson(enCombo));
        startActivity(intent);
    }
}
