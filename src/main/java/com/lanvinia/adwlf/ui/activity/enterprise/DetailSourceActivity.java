/*
 * Shows the details of one person whose role type picks the page. getAttestInfo reads the
 * PersonEntity passed in the intent, keeps its type, and asks the Role endpoint for that user's
 * data. On success the reply's "data" object is parsed into personEntity, and only then does
 * initView inject the views, set the title text and add the fragment that matches the type, with
 * the fetched entity as its argument. A failed request or a reply without data shows a toast and
 * closes the screen.
 */
package com.lanvinia.adwlf.ui.activity.enterprise;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lanvinia.adwlf.R;
import com.lanvinia.adwlf.bean.PersonEntity;
import com.lanvinia.adwlf.net.NetworkDownload;
import com.lanvinia.adwlf.ui.activity.basic.SuperActivity;
import com.lanvinia.adwlf.ui.fragment.enterprise.DetailMediaFragment;
import com.lanvinia.adwlf.ui.fragment.personal.DetailAttrUserFragment;
import com.lanvinia.adwlf.ui.fragment.personal.DetailEnterpriseFragment;
import com.lanvinia.adwlf.util.EToastUtil;
import com.lanvinia.adwlf.util.EshareLoger;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class DetailSourceActivity extends SuperActivity {

    /**
     * The intent must carry a PersonEntity under this key; getAttestInfo reads it without a null
     * check.
     */
    public static final String EXTRA_PERSON = "type";  //传入的数据定义
    private PersonEntity personEntity;
    private String type;

    /**
     * Role codes that choose the fragment in initView. Any other type adds no fragment and leaves
     * the title text unchanged.
     */
    private final String TYPE_MEDIA = "2";
    private final String TYPE_ENTERPRISE = "1";
    private final String TYPE_BASEUSER = "3";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateDataForView() {
        // The title view is set up here, while its text is set later in initView once the reply
        // has arrived.
        getAttestInfo();
        setTitle(R.id.detailsource_title);

    }

    @Override
    public void setThisContentView() {
        setContentView(R.layout.activity_fragment);
    }

    private void initView() {
        // Views are injected here, after the reply, rather than when the content view is set.
        ButterKnife.inject(this);
        Bundle bundle = new Bundle();
        // The fetched entity, not the one from the intent, goes into the fragment arguments under
        // the key "type".
        bundle.putSerializable("type", personEntity);
        // type comes from the intent's entity, not from the reply, so it must be non-null by the
        // time the reply arrives.
        if (type.equals(TYPE_MEDIA)) {
            titleNameView.setText("媒体人详情");
            DetailMediaFragment dmf = new DetailMediaFragment();
            dmf.setArguments(bundle);
            // commitAllowingStateLoss lets the add go through even if the activity state was
            // already saved, for example when the reply arrives after the screen went to the
            // background.
            getSupportFragmentManager().beginTransaction().add(R.id.main_fragment, dmf).commitAllowingStateLoss();
        } else if (type.equals(TYPE_ENTERPRISE)) {
            titleNameView.setText("企业家详情");
            DetailEnterpriseFragment defragment = new DetailEnterpriseFragment();
            defragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().add(R.id.main_fragment, defragment).commitAllowingStateLoss();
        } else if (type.equals(TYPE_BASEUSER)) {
            titleNameView.setText("小V详情");
            DetailAttrUserFragment attrUserFragment = new DetailAttrUserFragment();
            attrUserFragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().add(R.id.main_fragment, attrUserFragment).commitAllowingStateLoss();
        }

    }

    private void getAttestInfo() {
        PersonEntity entity = (PersonEntity) getIntent().getSerializableExtra(EXTRA_PERSON);
        type = entity.getType();
        RequestParams params = new RequestParams();
        params.put("uid", entity.getUid());
        // rid carries the same role code as type; the "type" parameter is fixed at "1".
        params.put("rid", entity.getType());
        params.put("type", "1");
        NetworkDownload.jsonGet(this, "http://api.newsapp.example/api.php/App/Role", params, new NetworkDownload.NetworkDownloadCallBackJson() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) throws JSONException {
                EshareLoger.logI("json obj:\n" + response.toString());
                // optString yields "" when "data" is missing, and Gson returns null for empty
                // input, which leads to the check below.
                personEntity = new Gson().fromJson(response.optString("data"), PersonEntity.class);
                // A reply without data ends as a failed one.
                if (personEntity == null) {
                    onFailure();
                    return;
                }
                EshareLoger.logI("getAttestInfo:\n" + personEntity.toString());
                initView();
            }

            @Override
            public void onFailure() {
                EToastUtil.show(DetailSourceActivity.this, "获取信息失败...");
                // Closing here means the screen never stays open without a fragment after a failed
                // fetch.
                finish();
            }
        });
    }
}
