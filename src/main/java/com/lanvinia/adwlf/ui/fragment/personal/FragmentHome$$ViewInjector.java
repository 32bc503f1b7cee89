/*
 * Binds FragmentHome's four view fields and clears them again. inject runs in two steps for each
 * id. findRequiredView looks the view up in the source and takes a description for the error
 * raised when the view is missing. castView then converts the view to the field's type. reset sets
 * the same four fields back to null, and FragmentHome's network callbacks check
 * smarttablayoutsuperview for null to detect this after onDestroyView.
 */
package com.lanvinia.adwlf.ui.fragment.personal;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.lanvinia.adwlf.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class FragmentHome$$ViewInjector<T extends com.lanvinia.adwlf.ui.fragment.personal.FragmentHome> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpagertab, "field 'viewpagertab'");
    target.viewpagertab = finder.castView(view, R.id.viewpagertab, "field 'viewpagertab'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.get_type, "field 'getType'");
    target.getType = finder.castView(view, R.id.get_type, "field 'getType'");
    view = finder.findRequiredView(source, R.id.smarttablayout_super, "field 'smarttablayoutsuperview'");
    target.smarttablayoutsuperview = finder.castView(view, R.id.smarttablayout_super, "field 'smarttablayoutsuperview'");
  }

  /**
   * Called from ButterKnife.reset in FragmentHome.onDestroyView, so the fields stop pointing at
   * views of a destroyed layout.
   */
  @Override public void reset(T target) {
    target.viewpagertab = null;
    target.viewpager = null;
    target.getType = null;
    target.smarttablayoutsuperview = null;
  }
}
