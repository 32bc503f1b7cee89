/*
 * Shows a grid of industries or interests, chosen by the flag extra. The lists are cached in the
 * shared IIData. On a miss, getData fetches the list, stores it and calls itself again, and that
 * second call finds the cache and sets the adapter.
 */
package com.lanvinia.adwlf.ui.activity;

import android.widget.GridView;

import com.lanvinia.adwlf.R;
import com.lanvinia.adwlf.adapter.GVIndustryAdapter;
import com.lanvinia.adwlf.adapter.GVTypeAdapter;
import com.lanvinia.adwlf.bean.IIData;
import com.lanvinia.adwlf.ebean.EType;
import com.lanvinia.adwlf.net.NetworkDownload;
import com.lanvinia.adwlf.util.EToastUtil;
import com.lanvinia.adwlf.utils.JsonUtils;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Picks what a promotion is aimed at: "flag" 0 the industries (App/Industry, EType), 1 the
 * interests (App/Interest, ebean.Industry), loaded when IIData has none. A tap toggles opt_for in
 * IIData's list, which the caller reads on resume.
 */
public class Industry extends BeasActivity {

	private GridView gridView;
	private int flag;

	@Override
	public void setThisContentView() {
		setContentView(R.layout.activity_industry);
		// Any value other than 0 picks interests; a missing extra defaults to 0, which means
		// industries.
		flag = getIntent().getIntExtra("flag", 0);
	}

	@Override
	public int setTitleId() {
		return R.id.industry_title;
	}

	@Override
	public CharSequence setTitleName() {
		return flag == 0 ? "推广行业" : "推广兴趣";
	}

	@Override
	public void initView() {
		gridView = (GridView) findViewById(R.id.industry_grid);
	}

	@Override
	public void getData() {
		final IIData iiData = IIData.getIIData();
		if (flag == 0 && iiData.getEtypelist() != null) {
			gridView.setAdapter(new GVTypeAdapter(this, iiData.getEtypelist()));
		} else if (flag != 0 && iiData.getIndustryList() != null) {
			gridView.setAdapter(new GVIndustryAdapter(this, iiData.getIndustryList()));
		} else {
			// The dialog is dismissed on both outcomes below.
			showProgressDialog(null);
			String url = flag == 0 ? "http://api.newsapp.example/api.php/App/Industry" : "http://api.newsapp.example/api.php/App/Interest";
			NetworkDownload.jsonGetForCode1(this, url, null, new NetworkDownload.NetworkDownloadCallBackJson() {
				@Override
				public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
					dismissProgressDialog();
					if (flag == 0) {
						iiData.setEtypelist(JsonUtils.getBeanList(response.optJSONArray("data"), EType.class));
					} else {
						iiData.setIndustryList(JsonUtils.getBeanList(response.optJSONArray("data"), com.lanvinia.adwlf.ebean.Industry.class));
					}
					// Calls itself again to render from the list just stored in IIData, so the
					// adapter is set up in one place only.
					getData();
				}

				@Override
				public void onFailure() {
					dismissProgressDialog();
					// On failure the grid stays without an adapter.
					EToastUtil.show(Industry.this, "获取信息失败");
				}
			});
		}
	}
}
