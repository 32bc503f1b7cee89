/*
 * Configures the shared EnShowActivity screen for finding media, with four filter labels, the
 * media data URL and adapter type 3. Tapping a label records its index and opens the matching
 * picker; when the picker finishes, onFinishSelect puts the chosen value in place of that label.
 * The require button checks the current user's status before moving on.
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

public class EnShowMediaActivity extends EnShowActivity {
    private List<String> mlistText;
    private int mIndex;
    private TextView tv_require;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tv_require = (TextView)findViewById(R.id.tv_required);
        tv_require.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only status "230" can proceed, and only once EnSelectUtil counts at least one
                // selected resource. Any other status opens EnpriseInfoActivity, with a toast
                // first for "229", "478" or "479".
                String status = AppContext.getInstance().getPEUser().getStatus();
                if ("230".equals(status)) {
                    if (EnSelectUtil.getCount() > 0) {
                        startActivity(new Intent(EnShowMediaActivity.this, EnRequireMediaActivity.class));
                    } else {
                        EToastUtil.show(EnShowMediaActivity.this, "请先选择资源");
                    }
                } else {
                    if ("229".equals(status)) {
                        Toast.makeText(EnShowMediaActivity.this, "你的账号信息待审核", Toast.LENGTH_SHORT).show();
                    } else if ("478".equals(status)) {
                        Toast.makeText(EnShowMediaActivity.this, "你的账号信息审核未通过", Toast.LENGTH_SHORT).show();
                    } else if ("479".equals(status)) {
                        Toast.makeText(EnShowMediaActivity.this, "你的账号信息待上传", Toast.LENGTH_SHORT).show();
                    }
                    startActivity(new Intent(EnShowMediaActivity.this, EnpriseInfoActivity.class));
                }
            }
        });
        setShowTitle("找媒体");
        mlistText = new ArrayList<>();
        mlistText.add("行业");
        mlistText.add("地区");
        mlistText.add("门户类型");
        mlistText.add("价格");
        selectView.setSelectText(mlistText);
        selectView.setItemClickListener(new SelectView.OnItemClickListener() {
            @Override
            public void onItemClick(int index) {
                // mIndex must be saved before the picker opens, because onFinishSelect uses it to
                // know which label to replace. Index 0 opens selectType, 1 selectArea, 2
                // selectPortalType and 3 selectPrice.
                mIndex = index;
                if (index == 1) {
                    //选择地区
                    selectArea();
                } else if (index == 3) {
                    selectPrice();
                } else if (index == 0) {
                    selectType();
                } else if (index == 2) {
                    selectPortalType();
                }
            }
        });
    }

    @Override
    public void onFinishSelect(String value) {
        EshareLoger.logI("onFinishSelect:" + value);
        // Removing and reinserting at mIndex replaces the label in place, e.g. a value chosen
        // under "价格" becomes the fourth label; addTag then marks that index on the select view.
        mlistText.remove(mIndex);
        mlistText.add(mIndex, value);
        selectView.addTag(mIndex);
        selectView.setSelectText(mlistText);
    }

    @Override
    public void onCreateDataForView() {
    }

    @Override
    public void setThisContentView() {

    }

    @Override
    String[] getDataUrl() {
        return EnConstants.URL_GET_MEDIA;
    }

    @Override
    int getAdapterType() {
        return 3;
    }
}
