/*
 * Fetches the list of news types from the NewsType endpoint and builds one swipeable tab page per
 * type. onCreateView inflates the layout, binds the views, creates the progress dialog and starts
 * the request. The get_type image repeats the request on tap. On success the tab bar is shown and
 * initView creates a PageFragment for each type, passing the type's tid and its tab index.
 * Selecting a tab asks that page to load its first batch, while page 0 loads on its own when its
 * view is created. The instance is retained across configuration changes, but its view and request
 * are made again each time onCreateView runs.
 */
package com.lanvinia.adwlf.ui.fragment.personal;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lanvinia.adwlf.R;
import com.lanvinia.adwlf.bean.returned.ConsultType;
import com.lanvinia.adwlf.control.CustomProgressDialog;
import com.lanvinia.adwlf.net.NetworkDownload;
import com.lanvinia.adwlf.ui.fragment.basic.SuperFragment;
import com.lanvinia.adwlf.utils.JsonUtils;
import com.loopj.android.http.RequestParams;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.Bundler;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentHome extends SuperFragment {


    @InjectView(R.id.viewpagertab)
    SmartTabLayout viewpagertab;
    @InjectView(R.id.viewpager)
    ViewPager viewpager;

    private int currentTab = -1;
    @InjectView(R.id.get_type)
    ImageView getType;
    private View rootView;
    @InjectView(R.id.smarttablayout_super)
    RelativeLayout smarttablayoutsuperview;
    private FragmentPagerItemAdapter adapter;
    private CustomProgressDialog dialog;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //保持切换不终止
        setRetainInstance(true);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.inject(this, rootView);
        dialog = new CustomProgressDialog(getContext());

        // A tap re-requests the types, which lets the user retry after a failure; each success
        // rebuilds the adapter and the tabs from scratch.
        getType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getConsultType(rootView);
            }
        });
        // The first request runs on every view creation, so a retained instance that gets a new
        // view fetches the types again.
        getConsultType(rootView);
        return rootView;

    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // setMenuVisibility can be called while no view exists, so the view is touched only when
        // present; the root is shown while the fragment's menu is visible and set to GONE
        // otherwise.
        if (this.getView() != null) {
            this.getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    /**
     * 获取咨询类型
     */
    private void getConsultType(final View view) {

        // Both callbacks dismiss the dialog first, so it never stays up after a reply, whether or
        // not the views still exist.
        dialog.show();

        NetworkDownload.jsonGetForCode1(getContext(), "http://api.newsapp.example/api.php/App/NewsType", new RequestParams(), new NetworkDownload.NetworkDownloadCallBackJson() {
            @Override
            public void onSuccess(int code, Header[] headers, JSONObject jsonObject) throws JSONException {
                dialog.dismiss();
                // A reply that comes after onDestroyView finds the injected views reset to null.
                if (smarttablayoutsuperview == null) return;
                smarttablayoutsuperview.setVisibility(View.VISIBLE);
                // optJSONArray yields null instead of throwing when "data" is missing or is not an
                // array.
                JSONArray data = jsonObject.optJSONArray("data");
                List<ConsultType> beanList = JsonUtils.getBeanList(data, ConsultType.class);
                initView(view,beanList);
            }

            @Override
            public void onFailure() {
                dialog.dismiss();
                if (smarttablayoutsuperview == null) return;
                smarttablayoutsuperview.setVisibility(View.GONE);

            }
        });

    }

    /**
     * Adds one tab per bean in list order, titled with getName, with arguments "type" set to
     * getTid and "position" set to the index; for three types the positions are 0, 1 and 2.
     */
    private void initView(View view,List<ConsultType> beanList) {
        FragmentPagerItems.Creator with = FragmentPagerItems.with(getContext());
        int size = beanList.size();


        for (int i=0;i<size;i++) {

            with.add(beanList.get(i).getName(),PageFragment.class,new Bundler().putString("type",beanList.get(i).getTid()).putInt("position",i).get());
        }
        adapter = new FragmentPagerItemAdapter(getChildFragmentManager(),
                with.create());
        // Keeps up to four pages on each side of the current one alive, so lists already fetched
        // survive swiping between nearby tabs.
        viewpager.setOffscreenPageLimit(4);
        viewpager.setAdapter(adapter);

        viewpagertab.setViewPager(viewpager);
        //tab的点击
        viewpagertab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                viewpager.setCurrentItem(position);
                PageFragment page = (PageFragment) adapter.getPage(position);
                // getData fetches only when that page's list is still empty and no first load is
                // running, so going back to a filled tab sends no request.
                page.getData();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

}
