/*
 * Lists the resources selected in EnSelectUtil with a running total, and tells the caller whether
 * that total changed. setThisContentView finds the list and money views before onCreateDataForView
 * builds the adapter over the selection list, using the type extra. The adapter's money listener
 * updates the total and marks it as changed. Both the on-screen back button and the system back
 * key end through onCloseActivity.
 */
package com.lanvinia.adwlf.ui.activity.eactivity;

import android.view.View;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanvinia.adwlf.R;
import com.lanvinia.adwlf.adapter.enadapter.EnResSelectedAdapter;
import com.lanvinia.adwlf.ui.activity.basic.EnSuperActivity;
import com.lanvinia.adwlf.utils.EnSelectUtil;

import java.util.List;

public class EnResoureSelectedActivity extends EnSuperActivity {

    /**
     * Result code set when the total changed while this screen was open; otherwise the caller gets
     * RESULT_OK.
     */
    public static final int RESULT_CHANGE = 1001;
    public static final String DATA_TYPE  = "type";
    public static final String DATA_LIST  = "list";
    private EnResSelectedAdapter mAdapter;
    private TextView             tv_money;
    private List                 list;
    private boolean              isMoneyChange;
    private PullToRefreshListView listView;

    @Override
    public void onCreateDataForView() {
        int type = getIntent().getIntExtra(DATA_TYPE, 0);
        list = EnSelectUtil.getSelectList();
        mAdapter = new EnResSelectedAdapter(this, list, type);
        listView.setAdapter(mAdapter);
        // Starts unchanged on each creation. Only onMoneyChange sets it, and it does so on every
        // call, even when the new total equals the old one.
        isMoneyChange = false;
        tv_money.setText("合计：¥ " + EnSelectUtil.getMoney());

        setAcitityTitle("已选列表");
        initListener();
    }

    @Override
    public void setThisContentView() {
        setContentView(R.layout.en_activity_selected);
        listView = (PullToRefreshListView) findViewById(R.id.listview);
        tv_money = (TextView) findViewById(R.id.tv_money);
    }

    @Override
    protected boolean isShareActivity() {
        return true;
    }

    private void initListener() {
        mAdapter.setMoneyListener(new EnResSelectedAdapter.onMoneyListener() {
            @Override
            public void onMoneyChange(String money) {
                tv_money.setText("合计：¥ " + money);
                isMoneyChange = true;
            }
        });

        setOnBackOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCloseActivity();
            }
        });
    }

    @Override
    public void onBackPressed() {
        onCloseActivity();
    }

    private void onCloseActivity() {
        if (isMoneyChange) {
            setResult(RESULT_CHANGE);
        } else {
            setResult(RESULT_OK);
        }
        finish();
    }

}
