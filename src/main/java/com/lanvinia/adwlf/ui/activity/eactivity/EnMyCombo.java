/*
 * Lists the enterprise user's packages and lets each one be opened or used. Pull-down refresh
 * calls getSetMealList, which posts a request with status 2, parses the returned array into
 * comboBeanList (the list the adapter was built on) and then calls onrequestDone. Tapping a row
 * opens EnComboDetails. The adapter's use button calls back onClick, which either opens
 * EnRequireComboActivity or hands off to the customer-service chat.
 */
package com.lanvinia.adwlf.ui.activity.eactivity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanvinia.adwlf.AppContext;
import com.lanvinia.adwlf.R;
import com.lanvinia.adwlf.adapter.enadapter.EnMyComboAdapter;
import com.lanvinia.adwlf.bean.entitys.MyComboBean;
import com.lanvinia.adwlf.bean.user.User_For_pe;
import com.lanvinia.adwlf.net.EnWebUtil;
import com.lanvinia.adwlf.ui.activity.basic.ListViewActivity;
import com.lanvinia.adwlf.utils.JsonUtils;
import com.loopj.android.http.RequestParams;
import com.meiqia.core.callback.OnInitCallback;
import com.meiqia.meiqiasdk.util.MQConfig;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 描述：企业用户 我的套餐
 */
public class EnMyCombo extends ListViewActivity implements EnMyComboAdapter.ComboHander {

    /**
     * Shared with the adapter by reference, so it is refilled in place with clear and addAll
     * rather than replaced.
     */
    private List<MyComboBean> comboBeanList;
    private EnMyComboAdapter adapter;
    @InjectView(R.id.actlist_lv)
    PullToRefreshListView actlistLv;
    private TextView emptyView;

    @Override
    public void onCreateDataForView() {
        setTitle(R.id.act_title, "我的套餐");
        comboBeanList = new ArrayList<>();
        // The drawable and label arrays run in parallel and give one button with a use-now
        // caption; this activity is passed as the ComboHander that receives its clicks.
        adapter = new EnMyComboAdapter(comboBeanList, EnMyCombo.this, new int[]{R.drawable.combo_button_hei}, new String[]{"立即使用"}, this);
        setmPullRefreshListView(actlistLv, adapter);
        // Only pull-down is enabled, so getSetMealList is the refresh path.
        actlistLv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        emptyView = new TextView(this);
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setVisibility(View.GONE);
        // The empty view starts hidden, so no message shows before the first response arrives.
        actlistLv.getRefreshableView().setEmptyView(emptyView);
        setADD();
    }


    @Override
    public void setThisContentView() {
        setContentView(R.layout.activity_actlist);
    }

    @Override
    protected boolean isEnterpriseActivity() {
        return true;
    }
    public void getSetMealList(){
        RequestParams params = new RequestParams();
        params.put("status","2");
        EnWebUtil.getInstance().post(this, new String[]{"UserPackage", "find_package_list"}, params, new EnWebUtil.AesListener2() {
            @Override
            public void onSuccess(String state, String resultMsg, String content) {
                emptyView.setVisibility(View.VISIBLE);
                emptyView.setText("亲，你还没有购买任何套餐！");
                content=content.replace("\\\\\\","").replace("\\\"","\"").replace("\"[", "[").replace("]\"", "]").replace("\\\\u", "\\u");
                try {
                    List<MyComboBean> myComboBeen= JsonUtils.getBeanList(new JSONArray(content),MyComboBean.class);
                    // A null or empty result keeps the previous entries and a parse error skips
                    // the update, but onrequestDone still runs in every case.
                    if (null!=myComboBeen&&myComboBeen.size()>0){
                        comboBeanList.clear();
                        comboBeanList.addAll(myComboBeen);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                onrequestDone();
            }

            @Override
            public void onFail(String content) {
                onrequestDone();
            }
        });
    }
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        getSetMealList();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        super.onPullUpToRefresh(refreshView);
    }

    @Override
    public void onClick(MyComboBean comboBean) {
        useCombo(comboBean);
    }

    private void useCombo(MyComboBean comboBean) {
        if ("1".equals(comboBean.getUse_secene())){//可立即使用
        String mediaType= comboBean.getMedia_type();
            // Media type must be a decimal string. Only type 9 opens the requirement form, with
            // the package serialized to JSON under the combo extra; every other type goes to
            // customer service. A use_secene other than 1 or 2 does nothing.
            switch (Integer.valueOf(mediaType)) {

                case 9:
                    Intent intent1 = new Intent(this, EnRequireComboActivity.class);
                    intent1.putExtra("combo",new Gson().toJson(comboBean));
                    startActivity(intent1);
                    break;
                default:
                    toKeFu();
                    break;
            }
        }else if ("2".equals(comboBean.getUse_secene())){//需要第二凭证，跳转客服
            toKeFu();
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent=new Intent(this,EnComboDetails.class);
        // The clicked position is one past the bean's index in comboBeanList, hence the
        // subtraction.
        MyComboBean comboBean = comboBeanList.get(position - 1);
        intent.putExtra("comboid",comboBean.getId());
        intent.putExtra("combostu", comboBean.getEffect_show());
        // Passes USENUM for immediately usable packages and KEFU for all others.
        if ("1".equals(comboBeanList.get(position - 1).getUse_secene())){
            intent.putExtra("combobean",EnComboDetails.USENUM);
        }else {
            intent.putExtra("combobean",EnComboDetails.KEFU);
        }
        startActivity(intent);
    }
    private void toKeFu(){
        // Initialises the chat SDK on every call and opens the chat screen only on success. The
        // screen carries the current user's name, avatar and uid, with gender and phone sent
        // empty; a failure just shows a short toast.
        MQConfig.init(this, "YOUR_MEIQIA_APP_KEY", new OnInitCallback() {
            @Override
            public void onSuccess(String clientId) {
                HashMap<String, String> clientInfo = new HashMap<>();
                AppContext appContext = AppContext.getInstance();
                User_For_pe peUser = appContext.getPEUser();
                clientInfo.put("name", peUser.getName());
                clientInfo.put("avatar", peUser.getAvatar());
                clientInfo.put("gender","");
                clientInfo.put("tel", "");
                clientInfo.put("comment", peUser.getUid());

                Intent intent = new MQIntentBuilder(EnMyCombo.this).setClientInfo(clientInfo).build();
                startActivity(intent);
            }

            @Override
            public void onFailure(int code, String message) {
                Toast.makeText(EnMyCombo.this, "int failure", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
