/*
 * Binds the pull-to-refresh list with id actlist_lv onto EnMyCombo.actlistLv, failing with the
 * field name if it is missing. reset nulls the field again.
 */
package com.lanvinia.adwlf.ui.activity.eactivity;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanvinia.adwlf.R;

public class EnMyCombo$$ViewInjector<T extends EnMyCombo> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.actlist_lv, "field 'actlistLv'");
    target.actlistLv = finder.castView(view, R.id.actlist_lv, "field 'actlistLv'");
  }

  @Override public void reset(T target) {
    target.actlistLv = null;
  }
}
