/*
 * Binds the views of the resource-picking screen into the fields of a ChoosePersonActivity
 * instance and clears them again. inject looks up each view by its resource id in the given
 * source, casts it to the field's declared type and assigns it. For three of those views it also
 * installs a click listener that forwards to the activity's onclick. reset undoes the binding by
 * nulling every field inject set.
 */
package com.lanvinia.adwlf.ui.activity.enterprise;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvinia.adwlf.R;

public class ChoosePersonActivity$$ViewInjector<T extends com.lanvinia.adwlf.ui.activity.enterprise.ChoosePersonActivity> implements ButterKnife.Injector<T> {
  /**
   * Each lookup uses findRequiredView, so a layout missing any of these ids stops injection there
   * with an error naming the field from the description string. Later fields are then left
   * unassigned.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    // The title_name view is stored in the field chooseSearch, not in a field named after the id.
    view = finder.findRequiredView(source, R.id.title_name, "field 'chooseSearch'");
    target.chooseSearch = finder.castView(view, R.id.title_name, "field 'chooseSearch'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.to_search, "field 'toSearch' and method 'onclick'");
    target.toSearch = finder.castView(view, R.id.to_search, "field 'toSearch'");
    // DebouncingOnClickListener drops rapid repeat taps before calling doClick, so onclick does
    // not run twice for a double tap. The same wiring is repeated for num_hint and tv_commit, so
    // the activity's onclick tells the three apart by view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.choose_type, "field 'chooseType'");
    target.chooseType = finder.castView(view, R.id.choose_type, "field 'chooseType'");
    view = finder.findRequiredView(source, R.id.num_hint, "field 'numHint' and method 'onclick'");
    target.numHint = finder.castView(view, R.id.num_hint, "field 'numHint'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tv_count, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onclick'");
    target.tvCommit = finder.castView(view, R.id.tv_commit, "field 'tvCommit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.choose_type_fargment, "field 'chooseTypeFargment'");
    target.chooseTypeFargment = finder.castView(view, R.id.choose_type_fargment, "field 'chooseTypeFargment'");
    view = finder.findRequiredView(source, R.id.choose_type_fargment_super, "field 'chooseTypeFargmentSuper'");
    target.chooseTypeFargmentSuper = finder.castView(view, R.id.choose_type_fargment_super, "field 'chooseTypeFargmentSuper'");
    view = finder.findRequiredView(source, R.id.choose_city, "field 'chooseCity'");
    target.chooseCity = finder.castView(view, R.id.choose_city, "field 'chooseCity'");
    view = finder.findRequiredView(source, R.id.choose_price, "field 'choosePrice'");
    target.choosePrice = finder.castView(view, R.id.choose_price, "field 'choosePrice'");
    view = finder.findRequiredView(source, R.id.choose_fans, "field 'chooseFans'");
    target.chooseFans = finder.castView(view, R.id.choose_fans, "field 'chooseFans'");
    view = finder.findRequiredView(source, R.id.choose_psone_type, "field 'choosePsoneType'");
    target.choosePsoneType = finder.castView(view, R.id.choose_psone_type, "field 'choosePsoneType'");
  }

  /**
   * Nulls the same fifteen fields that inject assigned, so the activity stops holding view
   * references once it is unbound.
   */
  @Override public void reset(T target) {
    target.titleBack = null;
    target.chooseSearch = null;
    target.listview = null;
    target.toSearch = null;
    target.chooseType = null;
    target.numHint = null;
    target.tvCount = null;
    target.tvCommit = null;
    target.tvMoney = null;
    target.chooseTypeFargment = null;
    target.chooseTypeFargmentSuper = null;
    target.chooseCity = null;
    target.choosePrice = null;
    target.chooseFans = null;
    target.choosePsoneType = null;
  }
}
