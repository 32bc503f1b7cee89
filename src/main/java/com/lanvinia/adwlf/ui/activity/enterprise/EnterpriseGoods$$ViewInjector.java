/*
 * Binds the one required view, the pull-to-refresh grid e_inf_listview, into the eInfListview
 * field of an EnterpriseGoods target, and reset clears that field again.
 */
package com.lanvinia.adwlf.ui.activity.enterprise;

import android.view.View;

import butterknife.ButterKnife;

import com.lanvinia.adwlf.R;

public class EnterpriseGoods$$ViewInjector<T extends EnterpriseGoods> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.e_inf_listview, "field 'eInfListview'");
    target.eInfListview = finder.castView(view, R.id.e_inf_listview, "field 'eInfListview'");
  }

  @Override public void reset(T target) {
    target.eInfListview = null;
  }
}
