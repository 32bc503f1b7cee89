/*
 * Binds the eight widgets of the article-order detail screen onto the fields of an
 * EnMediaOrderDetailsActivity and later clears them. inject must run once the view hierarchy in
 * source exists and before the activity reads any of these fields. reset drops every reference
 * again, so the fields are null outside that window.
 */
package com.lanvinia.adwlf.ui.activity.eactivity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanvinia.adwlf.R;

public class EnMediaOrderDetailsActivity$$ViewInjector<T extends EnMediaOrderDetailsActivity> implements ButterKnife.Injector<T> {
  /**
   * Each pair looks the view up by id in source and fails with the quoted field name if it is
   * absent. It then casts the view to the field's declared type (TextView, WebView or ImageView)
   * and stores it on target.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.advertorial_time, "field 'advertorialTime'");
    target.advertorialTime = finder.castView(view, R.id.advertorial_time, "field 'advertorialTime'");
    view = finder.findRequiredView(source, R.id.advertorial_title, "field 'advertorialTitle'");
    target.advertorialTitle = finder.castView(view, R.id.advertorial_title, "field 'advertorialTitle'");
    view = finder.findRequiredView(source, R.id.advertorial_antistop, "field 'advertorialAntistop'");
    target.advertorialAntistop = finder.castView(view, R.id.advertorial_antistop, "field 'advertorialAntistop'");
    view = finder.findRequiredView(source, R.id.advertorial_link, "field 'advertorialLink'");
    target.advertorialLink = finder.castView(view, R.id.advertorial_link, "field 'advertorialLink'");
    view = finder.findRequiredView(source, R.id.advertorial_link_hint, "field 'advertorialLinkHint'");
    target.advertorialLinkHint = finder.castView(view, R.id.advertorial_link_hint, "field 'advertorialLinkHint'");
    view = finder.findRequiredView(source, R.id.advertorial_context, "field 'advertorialContext'");
    target.advertorialContext = finder.castView(view, R.id.advertorial_context, "field 'advertorialContext'");
    view = finder.findRequiredView(source, R.id.zhuanzai, "field 'zhuanzai'");
    target.zhuanzai = finder.castView(view, R.id.zhuanzai, "field 'zhuanzai'");
    view = finder.findRequiredView(source, R.id.xiugai, "field 'xiugai'");
    target.xiugai = finder.castView(view, R.id.xiugai, "field 'xiugai'");
  }

  /**
   * Nulls all eight fields so target keeps no view references after teardown; any field added to
   * inject must also be cleared here.
   */
  @Override public void reset(T target) {
    target.advertorialTime = null;
    target.advertorialTitle = null;
    target.advertorialAntistop = null;
    target.advertorialLink = null;
    target.advertorialLinkHint = null;
    target.advertorialContext = null;
    target.zhuanzai = null;
    target.xiugai = null;
  }
}
