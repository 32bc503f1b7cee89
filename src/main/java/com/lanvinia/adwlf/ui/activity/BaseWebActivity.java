package com.lanvinia.adwlf.ui.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanvinia.adwlf.R;
import com.lanvinia.adwlf.ui.activity.basic.SuperActivity;

/**
 * 网页: shows the page of the "url" extra, under the "title" extra where one is given.
 */
public class BaseWebActivity extends SuperActivity {

	@Override
	public void setThisContentView() {
		setContentView(R.layout.activity_base_web);
	}

	@Override
	public void onCreateDataForView() {
		String title = getIntent().getStringExtra("title");
		setTitle(R.id.web_title, title == null ? "" : title);
		WebView webView = (WebView) findViewById(R.id.web_view);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(getIntent().getStringExtra("url"));
	}
}
