/*
 * Binds the order management screen's tab strip, view pager and the R.id.smarttablayout_super
 * layout to the fields of an EnOrderManagementActivity. inject looks up each id in the source,
 * failing if a view is missing, casts it to the field's type and stores it; reset sets all three
 * fields back to null.
 */
package com.lanvinia.adwlf.ui.activity.eactivity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.lanvinia.adwlf.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class EnOrderManagementActivity$$ViewInjector<T extends EnOrderManagementActivity>
    implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpagertab, "field 'viewpagertab'");
    target.viewpagertab = finder.castView(view, R.id.viewpagertab, "field 'viewpagertab'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.smarttablayout_super, "field 'smarttablayoutSuper'");
    target.smarttablayoutSuper =
        finder.castView(view, R.id.smarttablayout_super, "field 'smarttablayoutSuper'");
  }

  @Override
  public void reset(T target) {
    target.viewpagertab = null;
    target.viewpager = null;
    target.smarttablayoutSuper = null;
  }
}
