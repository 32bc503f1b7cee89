/*
 * Shows a paged, pull-to-refresh list of enterprise orders for one order state. The state is
 * chosen by the "position" argument. getData posts the current page number to the endpoint pair
 * that getStringarray picks for that state. It then decrypts the response's "data" field with
 * AESUtils and parses it into EnOrder objects. Page 1 replaces the list, while later pages append
 * to it. A successful load advances the page counter. Pulling down restarts from page 1, and
 * pulling up fetches the next page. Tapping a row opens order details only for certain adapter
 * view types.
 */
package com.lanvinia.adwlf.ui.fragment.enterprise;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanvinia.adwlf.adapter.enadapter.OrderManageAdapter;
import com.lanvinia.adwlf.bean.entitys.EnOrder;
import com.lanvinia.adwlf.net.EnWebUtil;
import com.lanvinia.adwlf.ui.activity.eactivity.EnOrderDetailsActivity;
import com.lanvinia.adwlf.ui.fragment.basic.ListViewFragment;
import com.lanvinia.adwlf.utils.AESUtils;
import com.lanvinia.adwlf.utils.JsonUtils;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderManagementFragment extends ListViewFragment {
    /**
     * TYPE and POSITION are taken from the arguments only when "type" is non-empty. Otherwise
     * POSITION stays 0 and getStringarray falls back to its default.
     */
    private String TYPE;
    private int POSITION;
    private OrderManageAdapter adapter;
    private TextView emptyView;
    private List<EnOrder> list;
    private PullToRefreshListView listView;
    /**
     * Each array pairs a module name with an endpoint name, for orders awaiting payment, in
     * progress, and completed respectively.
     */
    private String[] obligation = new String[]{"Order", "find_pager_order_enterprise_pay_app"};
    private String[] inhand = new String[]{"Order", "find_pager_order_enterprise_ongoing_app"};
    private String[] offthestocks = new String[]{"Order", "find_pager_order_enterprise_complete_app"};
    /**
     * The next page to request, starting at 1; it is reset by pull-down and advanced only after a
     * successful parse.
     */
    private int page = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new PullToRefreshListView(getActivity());
        ListView lv = listView.getRefreshableView();
        // The divider height is in pixels and separates the order cards.
        lv.setDividerHeight(8);
        emptyView = new TextView(getActivity());
        emptyView.setGravity(Gravity.CENTER);
        lv.setEmptyView(emptyView);
        Bundle arguments = getArguments();
        if (arguments != null) {
            String type = arguments.getString("type");
            int position = arguments.getInt("position");
            if (!TextUtils.isEmpty(type)) {
                TYPE = type;
                POSITION = position;
            }
        }
        list = new ArrayList<>();
        // The adapter holds the same list object that getData clears and fills, so loaded rows
        // appear in the view.
        adapter = new OrderManageAdapter(list, getActivity(),POSITION);
        setmPullRefreshListView(listView, adapter);
        setADD();
        return listView;
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("page", page + "");
        // The endpoint is chosen on every request, so it always follows the current POSITION.
        EnWebUtil.getInstance().post(getActivity(), getStringarray(),params, new EnWebUtil.AesListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    String data = json.optString("data");
                    String decrypted = AESUtils.decrypt(data);
                    JSONArray jsonArray = new JSONArray(decrypted);
                    // The list is cleared only once the decrypted array has parsed, so a refresh
                    // whose response cannot be decrypted or parsed keeps the old rows.
                    if (page == 1) {
                        list.clear();
                    }
                    List<EnOrder> beanList = JsonUtils.getBeanList(jsonArray, EnOrder.class);
                    list.addAll(beanList);
                    // The page advances only here. For example, after page 1 loads the counter
                    // becomes 2, so the next pull-up requests page 2; a failed request retries the
                    // same page.
                    page++;
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This runs whether or not parsing succeeded. The "no data" text only shows when
                // the list is still empty.
                onrequestDone();
                emptyView.setText("暂无数据");
            }

            @Override
            public void onFail(int code, String result) {
                onrequestDone();
                // An empty list shows the error in the empty view; otherwise a toast is used so
                // the rows already loaded stay visible.
                if (list.size() < 1) {
                    emptyView.setText("网络错误");
                } else {
                    Toast.makeText(getActivity(),"网络连接失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onWebError() {
                onrequestDone();
                if (list.size() < 1) {
                    emptyView.setText("网络错误");
                } else {
                    Toast.makeText(getActivity(), "请求失败",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private String[] getStringarray() {
        String[] strings = null;
        // Positions 1, 2 and 3 select their own endpoint; any other value, including an unset 0,
        // uses the awaiting-payment endpoint.
        switch (POSITION) {
            case 1:
                strings = obligation;
                break;
            case 2:
                strings = inhand;
                break;
            case 3:
                strings = offthestocks;
                break;
            default:
                strings = obligation;
        }
        return strings;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Resetting the page makes the next successful response replace the whole list rather than
        // append to it.
        page = 1;
        getData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Requests whatever page the counter holds, which after each success is one past the last
        // page loaded.
        getData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is shifted by one to skip the leading row. Only the listed view types open
        // EnOrderDetailsActivity with the order's id; every other type just shows a toast.
        int itemViewType = adapter.getItemViewType(position - 1);
        switch (itemViewType) {
            case 0:
            case 7:
            case 19:
            case 8:
            case 9:
            case 4:
            case 5:
                Intent intent = new Intent(getContext(), EnOrderDetailsActivity.class);
                intent.putExtra("orderid", list.get(position - 1).getOid());
                getActivity().startActivity(intent);
                break;
            default:
                Toast.makeText(getActivity(), "此订单不支持操作", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
