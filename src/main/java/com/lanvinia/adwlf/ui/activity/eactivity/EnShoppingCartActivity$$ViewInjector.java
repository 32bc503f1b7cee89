/*
 * Binds EnShoppingCartActivity's annotated view fields to the laid-out views and wires its two
 * click targets. inject looks each view up by id in the given source and casts it into the
 * matching target field. For checkbox_all and to_play it also attaches a DebouncingOnClickListener
 * that forwards to target.onclick. reset clears the five fields again.
 */
package com.lanvinia.adwlf.ui.activity.eactivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanvinia.adwlf.R;

public class EnShoppingCartActivity$$ViewInjector<T extends EnShoppingCartActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, with the quoted description in its message, when the id is absent,
    // so all five views must exist in the layout.
    view = finder.findRequiredView(source, R.id.checkbox_all, "field 'checkboxAll' and method 'onclick'");
    target.checkboxAll = finder.castView(view, R.id.checkbox_all, "field 'checkboxAll'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.all_money, "field 'allMoney'");
    target.allMoney = finder.castView(view, R.id.all_money, "field 'allMoney'");
    view = finder.findRequiredView(source, R.id.to_play, "field 'toPlay' and method 'onclick'");
    target.toPlay = finder.castView(view, R.id.to_play, "field 'toPlay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.menu_ll, "field 'menuLl'");
    target.menuLl = finder.castView(view, R.id.menu_ll, "field 'menuLl'");
    view = finder.findRequiredView(source, R.id.shop_car_listview, "field 'shopCarListview'");
    target.shopCarListview = finder.castView(view, R.id.shop_car_listview, "field 'shopCarListview'");
  }

  /**
   * Nulls the same five fields that inject set, so the activity keeps no view references after
   * unbinding.
   */
  @Override public void reset(T target) {
    target.checkboxAll = null;
    target.allMoney = null;
    target.toPlay = null;
    target.menuLl = null;
    target.shopCarListview = null;
  }
}
