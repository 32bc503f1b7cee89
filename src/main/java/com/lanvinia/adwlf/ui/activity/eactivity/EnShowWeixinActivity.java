/*
 * Works the same way as the sibling list screens, but with adapter type 1, the URL_GET_WEIXIN
 * addresses and EnRequireWeiXinActivity as the next page. The required button opens that page only
 * for status "230" with a non-empty EnSelectUtil selection. Any other status sends the user to
 * EnpriseInfoActivity. Filter picks come back through onFinishSelect, which relabels the slot
 * recorded in mIndex.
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
import com.lanvinia.adwlf.utils.EnSelectUtil;
import com.lanvinia.adwlf.view.SelectView;

import java.util.ArrayList;
import java.util.List;

/**
 * 找大号列表页面
 * 
 */
public class EnShowWeixinActivity extends EnShowActivity {


	@Override
	int getAdapterType() {
		return 1;
	}

	@Override
	String[] getDataUrl() {
		return EnConstants.URL_GET_WEIXIN;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		tv_require = (TextView) findViewById(R.id.tv_required);

		tv_require.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String status = AppContext.getInstance().getPEUser().getStatus();


				// A null status is simply treated as not "230". Only "229", "478" and "479" get a
				// toast before the info page opens.
				if ("230".equals(status)) {// 账号审核通过

					// With nothing selected, the user stays here and sees a toast.
					if (EnSelectUtil.getCount() > 0) {
						EnShowWeixinActivity.this
								.startActivity(new Intent(EnShowWeixinActivity.this,
										EnRequireWeiXinActivity.class));
					} else {
						EToastUtil.show(EnShowWeixinActivity.this, "请先选择资源");
					}
				} else {
					// 未完善、
					if ("229".equals(status)) {
						Toast.makeText(EnShowWeixinActivity.this, "你的账号信息待审核", Toast.LENGTH_SHORT)
								.show();
					} else if ("478".equals(status)) {
						Toast.makeText(EnShowWeixinActivity.this, "你的账号信息审核未通过", Toast.LENGTH_SHORT)
								.show();
					} else if ("479".equals(status)) {
						Toast.makeText(EnShowWeixinActivity.this, "你的账号信息待上传", Toast.LENGTH_SHORT).show();
					}

					// 进入完善资料页面
					EnShowWeixinActivity.this.startActivity(new Intent(EnShowWeixinActivity.this,
							EnpriseInfoActivity.class));
				}
			}
		});

		setShowTitle("找大号");

		mlistText = new ArrayList<>();
		mlistText.add("领域");
		mlistText.add("地区");
		mlistText.add("价格");
		selectView.setSelectText(mlistText);
		selectView.setItemClickListener(new SelectView.OnItemClickListener() {

			@Override
			public void onItemClick(int index) {
				// Must be set before selectType, selectArea or selectPrice runs, since their
				// result lands in the slot this index names.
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
		// Replaces the label in place so slots 0 to 2 keep their order, then marks the slot with
		// addTag and pushes the labels back to selectView.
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
