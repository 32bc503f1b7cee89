/*
 * Binds the four TextView fields of an EnWeiXinDetailAdapter.HoldView to views found by resource
 * id in a given source, and clears them again. inject looks up each view before casting and
 * assigning it. reset nulls every field so the holder stops referencing the row's views.
 */
package com.lanvinia.adwlf.adapter.enadapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanvinia.adwlf.R;

public class EnWeiXinDetailAdapter$HoldView$$ViewInjector<T extends EnWeiXinDetailAdapter.HoldView> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, and the quoted field description is passed so that a missing id is
    // reported against the field it was meant to fill.
    view = finder.findRequiredView(source, R.id.tv_item_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_item_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.tv_item_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_item_content, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.tv_count_good, "field 'tv_good'");
    target.tv_good = finder.castView(view, R.id.tv_count_good, "field 'tv_good'");
    view = finder.findRequiredView(source, R.id.tv_count_see, "field 'tv_see'");
    target.tv_see = finder.castView(view, R.id.tv_count_see, "field 'tv_see'");
  }

  @Override public void reset(T target) {
    target.tv_time = null;
    target.tv_content = null;
    target.tv_good = null;
    target.tv_see = null;
  }
}
