/*
 * Finds the required view with id actlist_lv in the given source, casts it and assigns it to the
 * activity's actlistLv field; reset sets that field back to null so the activity stops holding the
 * list view.
 */
package com.lanvinia.adwlf.ui.activity.eactivity;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanvinia.adwlf.R;

public class EnWriterCaseActivity$$ViewInjector<T extends com.lanvinia.adwlf.ui.activity.eactivity.EnWriterCaseActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.actlist_lv, "field 'actlistLv'");
    target.actlistLv = finder.castView(view, R.id.actlist_lv, "field 'actlistLv'");
  }

  @Override public void reset(T target) {
    target.actlistLv = null;
  }
}
