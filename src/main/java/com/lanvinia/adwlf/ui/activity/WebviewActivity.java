package com.lanvinia.adwlf.ui.activity;

/**
 * 网页, started with "url" and "title" like BaseWebActivity.
 */
public class WebviewActivity extends BaseWebActivity {
}
