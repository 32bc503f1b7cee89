/*
 * Binds the activity's list field to its layout view: inject finds the view by id and casts it
 * into the field, and reset nulls it again.
 */
package com.lanvinia.adwlf.ui.activity.enterprise;

import android.view.View;

import butterknife.ButterKnife;

import com.lanvinia.adwlf.R;

public class PushrolesActivity$$ViewInjector<T extends PushrolesActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, final Object source) {
    View view;
    // A missing view makes this lookup fail, and the quoted description names the field in that
    // error.
    view = finder.findRequiredView(source, R.id.actlist_lv, "field 'actlistLv'");
    target.actlistLv = finder.castView(view, R.id.actlist_lv, "field 'actlistLv'");
  }

  @Override public void reset(final T target) {
    target.actlistLv = null;
  }
}
