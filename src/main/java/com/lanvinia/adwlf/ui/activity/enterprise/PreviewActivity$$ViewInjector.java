/*
 * Binds PreviewActivity's four annotated view fields. inject() looks up each required view by id
 * in the source and casts it to the field's type. The quoted field description is used in the
 * error raised for a missing view. reset() sets the same four fields back to null.
 */
package com.lanvinia.adwlf.ui.activity.enterprise;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanvinia.adwlf.R;

public class PreviewActivity$$ViewInjector<T extends com.lanvinia.adwlf.ui.activity.enterprise.PreviewActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_name, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.title_name, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.title_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.title_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.forecast_wb, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.forecast_wb, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.activity_preview_btn_send, "field 'btn_send'");
    target.btn_send = finder.castView(view, R.id.activity_preview_btn_send, "field 'btn_send'");
  }

  /**
   * Dropping these references lets the views be freed once the target no longer needs them, and
   * must list the same fields that inject fills.
   */
  @Override public void reset(T target) {
    target.tv_title = null;
    target.iv_back = null;
    target.mWebView = null;
    target.btn_send = null;
  }
}
