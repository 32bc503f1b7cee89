/*
 * Shows the enterprise user's orders in three swipeable tabs, each an OrderManagementFragment
 * given a type string "1" to "3" and a matching position. initView builds the pages, attaches them
 * to the view pager and links the tab strip to it. When the screen is destroyed it sends the same
 * broadcast that order confirmation sends after creating an order.
 */
package com.lanvinia.adwlf.ui.activity.eactivity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.RelativeLayout;

import butterknife.InjectView;

import com.lanvinia.adwlf.R;
import com.lanvinia.adwlf.ui.activity.basic.SuperActivity;
import com.lanvinia.adwlf.ui.fragment.enterprise.OrderManagementFragment;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.Bundler;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

public class EnOrderManagementActivity extends SuperActivity{

    @InjectView(R.id.viewpagertab)
    SmartTabLayout viewpagertab;
    @InjectView(R.id.viewpager)
    ViewPager viewpager;
    @InjectView(R.id.smarttablayout_super)
    RelativeLayout smarttablayoutSuper;
    private FragmentPagerItemAdapter adapter;

    @Override
    public void onCreateDataForView() {
        setTitle(R.id.en_order_m_title,"订单管理");

        initView();
    }

    @Override
    public void setThisContentView() {
        setContentView(R.layout.activity_en_order_m);
    }

    private void initView(){
        FragmentPagerItems.Creator creator = FragmentPagerItems
                .with(this);


        // Tab titles read awaiting payment, in progress and completed; type and position run 1 to
        // 3 in that order, while pager indices run 0 to 2.
        creator.add("待付款", OrderManagementFragment.class,
                new Bundler().putString("type","1").putInt("position",1).get());
        creator.add("进行中",OrderManagementFragment.class,
                new Bundler().putString("type","2").putInt("position",2).get());
        creator.add("已完成",OrderManagementFragment.class,
                new Bundler().putString("type","3").putInt("position",3).get());


        adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(),
                creator.create());
        // A limit of 4 exceeds the two neighbours a three-page pager can have, so all three
        // fragments stay alive once created.
        viewpager.setOffscreenPageLimit(4);
        viewpager.setAdapter(adapter);
        viewpagertab.setViewPager(viewpager);
        viewpagertab
                .setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        viewpager.setCurrentItem(position);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
    }

    @Override
    protected boolean isEnterpriseActivity() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Broadcasts com.lanvinia.create.order on leaving, as EnOrderConfiActivity does after
        // creating an order, so its receivers are notified on both events.
        Intent i = new Intent();
        i.setAction("com.lanvinia.create.order");
        sendBroadcast(i);
    }
}
