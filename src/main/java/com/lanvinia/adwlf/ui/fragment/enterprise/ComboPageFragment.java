/*
 * Shows a non-refreshable list of combos for the type passed in the arguments. The data comes from
 * the hosting activity, which must be an EnOverBalanceCombo. Tapping a row opens EnComboDetails
 * with the combo's id, its display status and a flag saying whether stock is left.
 */
package com.lanvinia.adwlf.ui.fragment.enterprise;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanvinia.adwlf.R;
import com.lanvinia.adwlf.adapter.enadapter.EnComboAdapter;
import com.lanvinia.adwlf.bean.entitys.EnComboBean;
import com.lanvinia.adwlf.ui.activity.eactivity.EnComboDetails;
import com.lanvinia.adwlf.ui.activity.eactivity.EnOverBalanceCombo;
import com.lanvinia.adwlf.ui.fragment.basic.ListViewFragment;

import java.util.List;

public class ComboPageFragment extends ListViewFragment {
    private String type;
    private PullToRefreshListView pullToRefreshListView;
    private TextView emptyView;
    private List<EnComboBean> enComboBeanList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pullToRefreshListView = new PullToRefreshListView(getActivity());
        // The fragment requires arguments holding a "type" string; that value selects which of the
        // activity's lists is shown.
        type = getArguments().getString("type");
        // The host activity is cast directly, so attaching this fragment to any other activity
        // throws a ClassCastException here.
        enComboBeanList = ((EnOverBalanceCombo) getActivity()).getcomboBeanList(type);
        emptyView = new TextView(getActivity());
        emptyView.setGravity(Gravity.CENTER);
        // Starts hidden; the ListView itself toggles the empty view's visibility depending on
        // whether the adapter has items.
        emptyView.setVisibility(View.GONE);
        pullToRefreshListView.getRefreshableView().setEmptyView(emptyView);
        EnComboAdapter adapter = new EnComboAdapter(enComboBeanList, getActivity(), new int[] {R.drawable.combo_button_red}, new String[]{"立即抢购"}, (EnOverBalanceCombo) getActivity());
        setmPullRefreshListView(pullToRefreshListView, adapter);
        // Disabling both pull directions makes this a static list; no refresh callbacks are
        // triggered.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);

        return pullToRefreshListView;
    }

    public String getType() {
        return type;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), EnComboDetails.class);
        intent.putExtra("combobean", EnComboDetails.BUYNUM);
        // The position is treated as offset by one leading row, so the first combo arrives as
        // position 1.
        EnComboBean enComboBean = enComboBeanList.get(position - 1);
        intent.putExtra("comboid",enComboBean.getCid() );
        intent.putExtra("combostu",enComboBean.getEffect_show() );
        int total_count = enComboBean.getTotal_count();
        int sale_count = enComboBean.getSale_count();

        // Stock remains only when the total is positive and exceeds the sold count. For example, a
        // total of 10 with 10 sold gives SELL_OUT. A total of 0 gives SELL_OUT whatever has been
        // sold.
        if (total_count > 0 && total_count - sale_count > 0) {
            intent.putExtra("susell", EnComboDetails.SURPLUS);
        } else {
            intent.putExtra("susell", EnComboDetails.SELL_OUT);
        }
        startActivity(intent);
    }
}
