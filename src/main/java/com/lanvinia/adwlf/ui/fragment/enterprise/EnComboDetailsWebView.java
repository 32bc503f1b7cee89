/*
 * Shows an HTML fragment, taken from the "data" argument, inside a WebView created in code.
 * setDataForWebView wraps the fragment in a page whose style caps images at 96% of the width and
 * scales their height to match. It loads nothing when the data is empty or the literal text
 * "null". It uses the WebView created in onCreateView, so any other caller must wait until the
 * view exists.
 */
package com.lanvinia.adwlf.ui.fragment.enterprise;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.lanvinia.adwlf.ui.fragment.basic.SuperFragment;

public class EnComboDetailsWebView extends SuperFragment {
    private WebView webView;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webView = new WebView(getActivity());
        Bundle arguments = getArguments();
        String data = arguments.getString("data");
        setDataForWebView(data);
        return webView;
    }

    public void setDataForWebView(String data){
        // Treats the four-letter string "null" like absent data, so that text is never rendered as
        // content.
        if ("null".equals(data) || TextUtils.isEmpty(data)) {
            return;
        }
        // With a null base URL, relative links and image paths in the fragment have no base to
        // resolve against.
        webView.loadDataWithBaseURL(null,"<html><style> img {max-width: 96%;height: auto;}\n</style> <body>" + data + "</body></html>",
                "text/html", "UTF-8" , null);
    }
}
