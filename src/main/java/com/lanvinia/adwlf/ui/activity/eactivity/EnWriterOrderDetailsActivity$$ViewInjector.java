/*
 * Binds four required TextViews, end_time, text_num, article_title and article_need, to the
 * matching camel-case activity fields, failing if any id is not found in source.
 */
package com.lanvinia.adwlf.ui.activity.eactivity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanvinia.adwlf.R;

public class EnWriterOrderDetailsActivity$$ViewInjector<T extends com.lanvinia.adwlf.ui.activity.eactivity.EnWriterOrderDetailsActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.end_time, "field 'endTime'");
    target.endTime = finder.castView(view, R.id.end_time, "field 'endTime'");
    view = finder.findRequiredView(source, R.id.text_num, "field 'textNum'");
    target.textNum = finder.castView(view, R.id.text_num, "field 'textNum'");
    view = finder.findRequiredView(source, R.id.article_title, "field 'articleTitle'");
    target.articleTitle = finder.castView(view, R.id.article_title, "field 'articleTitle'");
    view = finder.findRequiredView(source, R.id.article_need, "field 'articleNeed'");
    target.articleNeed = finder.castView(view, R.id.article_need, "field 'articleNeed'");
  }

  /**
   * Clears all four references so the activity no longer holds the views after reset.
   */
  @Override public void reset(T target) {
    target.endTime = null;
    target.textNum = null;
    target.articleTitle = null;
    target.articleNeed = null;
  }
}
