/*
 * Binds the views of the combo payment screen to the fields of an EnComboPayment instance and
 * wires its click handling, following ButterKnife's Injector contract. inject looks up each id
 * under source through the finder, casts the view to the field's declared type and stores it. The
 * four payment controls also get a debounced listener that forwards to the target's single Onclick
 * method, which tells them apart by view id. reset clears every bound field again.
 */
package com.lanvinia.adwlf.ui.activity.eactivity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvinia.adwlf.R;

public class EnComboPayment$$ViewInjector<T extends com.lanvinia.adwlf.ui.activity.eactivity.EnComboPayment> implements ButterKnife.Injector<T> {
  /**
   * Each findRequiredView call fails with the given description when the id is missing, so the
   * layout the activity sets must contain all eleven ids before injection runs.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_alipy, "field 'imageAlipy' and method 'Onclick'");
    target.imageAlipy = finder.castView(view, R.id.image_alipy, "field 'imageAlipy'");
    // DebouncingOnClickListener ignores a click that arrives before the runnable posted by the
    // previous click has run, so a fast double tap does not toggle an option twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.Onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.image_weixin, "field 'imageWeixin' and method 'Onclick'");
    target.imageWeixin = finder.castView(view, R.id.image_weixin, "field 'imageWeixin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.Onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.image_balance, "field 'imageBalance' and method 'Onclick'");
    target.imageBalance = finder.castView(view, R.id.image_balance, "field 'imageBalance'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.Onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.go_payment, "field 'goPayment' and method 'Onclick'");
    target.goPayment = finder.castView(view, R.id.go_payment, "field 'goPayment'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.Onclick(p0);
        }
      });
    // From here on the views are bound as fields only, with no listener, and show the combo
    // details and prices that the activity fills in.
    view = finder.findRequiredView(source, R.id.balance, "field 'balanceTextView'");
    target.balanceTextView = finder.castView(view, R.id.balance, "field 'balanceTextView'");
    view = finder.findRequiredView(source, R.id.combo_image, "field 'comboImage'");
    target.comboImage = finder.castView(view, R.id.combo_image, "field 'comboImage'");
    view = finder.findRequiredView(source, R.id.combo_title, "field 'comboTitle'");
    target.comboTitle = finder.castView(view, R.id.combo_title, "field 'comboTitle'");
    view = finder.findRequiredView(source, R.id.combo_content, "field 'comboContent'");
    target.comboContent = finder.castView(view, R.id.combo_content, "field 'comboContent'");
    view = finder.findRequiredView(source, R.id.original_price, "field 'originalPrice'");
    target.originalPrice = finder.castView(view, R.id.original_price, "field 'originalPrice'");
    view = finder.findRequiredView(source, R.id.combo_price, "field 'comboPrice'");
    target.comboPrice = finder.castView(view, R.id.combo_price, "field 'comboPrice'");
    view = finder.findRequiredView(source, R.id.play_money, "field 'playMoney'");
    target.playMoney = finder.castView(view, R.id.play_money, "field 'playMoney'");
  }

  /**
   * Nulls every field set in inject so the target stops holding views of its layout; a field added
   * to inject needs a matching line here.
   */
  @Override public void reset(T target) {
    target.imageAlipy = null;
    target.imageWeixin = null;
    target.imageBalance = null;
    target.goPayment = null;
    target.balanceTextView = null;
    target.comboImage = null;
    target.comboTitle = null;
    target.comboContent = null;
    target.originalPrice = null;
    target.comboPrice = null;
    target.playMoney = null;
  }
}
