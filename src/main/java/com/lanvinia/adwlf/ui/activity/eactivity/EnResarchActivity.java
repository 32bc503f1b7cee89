/*
 * Reuses the EnShowActivity list screen as a search page. onCreate hides the filter views, the
 * find box and the list, and shows a search box. On each non-empty search it stores the text in
 * the inherited search field that matches mType, then shows the list and calls refreshData(true).
 * getAdapterType reads mType from the TYPE extra and getDataUrl picks the endpoint from mType, so
 * getAdapterType must run first.
 */
package com.lanvinia.adwlf.ui.activity.eactivity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvinia.adwlf.EnConstants;
import com.lanvinia.adwlf.R;
import com.lanvinia.adwlf.adapter.enadapter.EnShowAdapter;
import com.lanvinia.adwlf.util.EToastUtil;

import java.util.ArrayList;

public class EnResarchActivity extends EnShowActivity {

	public static final String TYPE = "TYPE";
	private EditText et_resarch;
	private TextView tv_resarch;
	private int mType;

	@Override
	int getAdapterType() {
		mType = getIntent().getIntExtra(TYPE, 0);
		return mType;
	}

	@Override
	String[] getDataUrl() {
		// Types 1 to 5 map to weixin, weibo, media, writer and reporter. Type 0, the default when
		// TYPE is absent, and any other value fall back to media.
		return mType == 3 ? EnConstants.URL_GET_MEDIA :
				mType == 2 ? EnConstants.URL_GET_WEIBO :
						mType == 1 ? EnConstants.URL_GET_WEIXIN :
								mType == 4 ? EnConstants.URL_GET_WRITER :
										mType == 5 ? EnConstants.URL_GET_REPORTER :
												EnConstants.URL_GET_MEDIA;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		selectView.setVisibility(View.GONE);
		et_resarch = (EditText) findViewById(R.id.et_resarch);
		tv_resarch = (TextView) findViewById(R.id.tv_resarch);
		LinearLayout ly = (LinearLayout) findViewById(R.id.ly_resarch);
		ly.setVisibility(View.VISIBLE);
		LinearLayout ly_show = (LinearLayout) findViewById(R.id.ly_show_select);
		ly_show.setVisibility(View.GONE);
		et_find.setVisibility(View.GONE);
		iv_find.setVisibility(View.GONE);
		et_resarch.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);

		setShowTitle("搜索");
		tv_resarch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Empty input only shows a toast. Text made only of spaces passes, because it is
				// not trimmed.
				String text = et_resarch.getText().toString();
				if (text.length() == 0) {
					EToastUtil.show(EnResarchActivity.this, "请输入要搜索的内容");
				} else {
					// Types 3 and 2 share mMediaText. Types 4 and 5 set their own field without
					// clearing the others. Any other type searches media, as getDataUrl does.
					if (mType == 3) {
						mMediaText = et_resarch.getText().toString();
						mWeixinText = null;
					} else if (mType == 2) {
						mMediaText = et_resarch.getText().toString();
						mWeixinText = null;
					} else if (mType == 1) {
						mMediaText = null;
						mWeixinText = et_resarch.getText().toString();
					} else if (mType == 5) {
						reporterName = et_resarch.getText().toString();
					} else if (mType == 4) {
						writerNickname = et_resarch.getText().toString();
					} else {
						mMediaText = et_resarch.getText().toString();
						mWeixinText = null;
					}
					listView.setVisibility(View.VISIBLE);
					refreshData(true);
				}
			}
		});
	}

	@Override
	public void getData() {
		// Starts with an empty list and an adapter for mType, and registers this activity for
		// pull-to-refresh, so the list begins with no rows.
		mlist = new ArrayList<>();
		showAdapter = new EnShowAdapter(this, mlist, getAdapterType());
		listView.setAdapter(showAdapter);
		listView.setOnRefreshListener(this);
	}

	@Override
	public void getType() {
	}

	@Override
	public void onCreateDataForView() {
	}

	@Override
	public void setThisContentView() {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Resets all four inherited search fields to empty strings, while the search handler
		// clears the unused ones with null.
		mMediaText = "";
		mWeixinText = "";
		reporterName = "";
		writerNickname = "";
	}
}
