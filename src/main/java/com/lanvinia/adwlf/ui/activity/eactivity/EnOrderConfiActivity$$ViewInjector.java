/*
 * Binds the order confirmation screen's views to the fields of an EnOrderConfiActivity and clears
 * them again. inject looks up each id in the given source, failing if a view is missing, casts it
 * to the field's type and stores it. The pay button also gets a click listener that forwards to
 * the target's onclick. reset sets the same four fields back to null.
 */
package com.lanvinia.adwlf.ui.activity.eactivity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanvinia.adwlf.R;

public class EnOrderConfiActivity$$ViewInjector<T extends EnOrderConfiActivity>
    implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.all_money, "field 'allMoney'");
    target.allMoney = finder.castView(view, R.id.all_money, "field 'allMoney'");
    view = finder.findRequiredView(source, R.id.to_play, "field 'toPlay' and method 'onclick'");
    target.toPlay = finder.castView(view, R.id.to_play, "field 'toPlay'");
    // The debouncing listener ignores further taps until the current one is handled, so a quick
    // double tap reaches onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.menu_ll, "field 'menuLl'");
    target.menuLl = finder.castView(view, R.id.menu_ll, "field 'menuLl'");
    view = finder.findRequiredView(source, R.id.shop_car_listview, "field 'shopCarListview'");
    target.shopCarListview =
        finder.castView(view, R.id.shop_car_listview, "field 'shopCarListview'");
  }

  @Override
  public void reset(T target) {
    target.allMoney = null;
    target.toPlay = null;
    target.menuLl = null;
    target.shopCarListview = null;
  }
}
