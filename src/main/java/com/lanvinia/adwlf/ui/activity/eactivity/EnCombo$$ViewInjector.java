/*
 * Looks up the required view with id actlist_lv in the source, casts it, and stores it in the
 * target's actlistLv field; reset later sets that field back to null.
 */
package com.lanvinia.adwlf.ui.activity.eactivity;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanvinia.adwlf.R;

public class EnCombo$$ViewInjector<T extends EnCombo> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.actlist_lv, "field 'actlistLv'");
    target.actlistLv = finder.castView(view, R.id.actlist_lv, "field 'actlistLv'");
  }

  @Override public void reset(T target) {
    target.actlistLv = null;
  }
}
