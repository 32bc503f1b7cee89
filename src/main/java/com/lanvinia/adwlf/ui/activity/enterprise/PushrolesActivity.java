/*
 * Shows the shared ChoosePersonActivity.pushroles collection in a pull-to-refresh list through
 * ChoosePersonAdapter; the layout must be set and views injected before initView touches the list.
 */
package com.lanvinia.adwlf.ui.activity.enterprise;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanvinia.adwlf.R;
import com.lanvinia.adwlf.adapter.ChoosePersonAdapter;
import com.lanvinia.adwlf.ui.activity.BeasActivity;

public class PushrolesActivity extends BeasActivity {

    @InjectView(R.id.actlist_lv)
    PullToRefreshListView actlistLv;

    @Override
    public void setThisContentView() {
        setContentView(R.layout.activity_actlist);
        // Injection has to follow setContentView, because the list is looked up in the inflated
        // layout.
        ButterKnife.inject(this);
    }

    @Override
    public int setTitleId() {
        return R.id.act_title;
    }

    @Override
    public CharSequence setTitleName() {
        return "已选资源";
    }

    @Override
    public void initView() {
        // The adapter gets the static collection itself, so whatever ChoosePersonActivity last
        // stored is shown.
        actlistLv.setAdapter(new ChoosePersonAdapter(PushrolesActivity.this, ChoosePersonActivity.pushroles));
    }
}
