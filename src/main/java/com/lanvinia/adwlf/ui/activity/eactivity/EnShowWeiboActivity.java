/*
 * Lists resources for the logged-in user on the shared EnShowActivity list screen, supplying
 * adapter type 2 and the URL_GET_WEIBO addresses. The required button checks the user's status and
 * the current selection before moving on. A three-slot filter bar opens the type, area and price
 * selectors. Each selector reports back through onFinishSelect, which overwrites the label of the
 * slot last tapped, so mIndex must be set before a selector opens.
 */
package com.lanvinia.adwlf.ui.activity.eactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvinia.adwlf.AppContext;
import com.lanvinia.adwlf.EnConstants;
import com.lanvinia.adwlf.R;
import com.lanvinia.adwlf.util.EToastUtil;
import com.lanvinia.adwlf.util.EshareLoger;
import com.lanvinia.adwlf.utils.EnSelectUtil;
import com.lanvinia.adwlf.view.SelectView;

import java.util.ArrayList;
import java.util.List;

/**
 * 找大V列表页面
 */
public class EnShowWeiboActivity extends EnShowActivity {

    @Override
    int getAdapterType() {
        return 2;
    }

    @Override
    String[] getDataUrl() {
        return EnConstants.URL_GET_WEIBO;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Looked up after super.onCreate because this class sets no layout itself
        // (setThisContentView is empty), and findViewById finds nothing until content is set.
        tv_require = (TextView) findViewById(R.id.tv_required);

        tv_require.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String status = AppContext.getInstance().getPEUser().getStatus();


                // Writing "230".equals(status) means a null status never throws. Every other value
                // goes to the else branch: "229", "478" and "479" each get a toast, other values
                // get none, and all of them then open EnpriseInfoActivity.
                if ("230".equals(status)) {// 账号审核通过

                    // At least one resource must be picked through EnSelectUtil before the
                    // requirement page opens.
                    if (EnSelectUtil.getCount() > 0) {
                        EnShowWeiboActivity.this
                                .startActivity(new Intent(EnShowWeiboActivity.this,
                                        EnRequireWeiBoActivity.class));
                    } else {
                        EToastUtil.show(EnShowWeiboActivity.this, "请先选择资源");
                    }
                } else {
                    // 未完善、
                    if ("229".equals(status)) {
                        Toast.makeText(EnShowWeiboActivity.this, "你的账号信息待审核", Toast.LENGTH_SHORT)
                                .show();
                    } else if ("478".equals(status)) {
                        Toast.makeText(EnShowWeiboActivity.this, "你的账号信息审核未通过", Toast.LENGTH_SHORT)
                                .show();
                    } else if ("479".equals(status)) {
                        Toast.makeText(EnShowWeiboActivity.this, "你的账号信息待上传", Toast.LENGTH_SHORT).show();
                    }

                    //进入完善资料页面
                    EnShowWeiboActivity.this.startActivity(new Intent(EnShowWeiboActivity.this,
                            EnpriseInfoActivity.class));
                }
            }
        });
        setShowTitle("找大V");

        // Slot positions 0, 1 and 2 match the indexes the click listener dispatches on.
        mlistText = new ArrayList<>();
        mlistText.add("领域");
        mlistText.add("地区");
        mlistText.add("价格");
        selectView.setSelectText(mlistText);
        selectView.setItemClickListener(new SelectView.OnItemClickListener() {

            @Override
            public void onItemClick(int index) {
                // Stored before the selector opens because onFinishSelect uses it to choose which
                // label to replace. An index outside 0..2 is stored but opens nothing.
                mIndex = index;
                if (index == 0) {
                    selectType();
                } else if (index == 1) {
                    selectArea();
                } else if (index == 2) {
                    selectPrice();
                }
            }
        });

    }

    private int mIndex;
    private List<String> mlistText;
    private TextView tv_require;

    @Override
    public void onFinishSelect(String value) {
        EshareLoger.logI("onFinishSelect:" + value);
        // Removing and then adding at the same index replaces the label, so the list keeps three
        // entries. For example, picking a value after tapping slot 2 leaves 领域 and 地区 untouched
        // and puts the chosen text in place of 价格.
        mlistText.remove(mIndex);
        mlistText.add(mIndex, value);
        selectView.addTag(mIndex);
        selectView.setSelectText(mlistText);

    }

    @Override
    public void setThisContentView() {

    }

    @Override
    public void onCreateDataForView() {

    }

}
