/*
 * Binds ten views of the payment layout to the matching fields of an EnPayment and routes clicks
 * on four of them to its Onclick method. inject looks up each view by id under source, casts it to
 * the field's type and, for the clickable ones, attaches a listener on that same view. reset nulls
 * the same ten fields again, so the two methods must cover the same field list. The message
 * strings only name the field or method in the error raised when a required view is missing.
 */
package com.lanvinia.adwlf.ui.activity.eactivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvinia.adwlf.R;

public class EnPayment$$ViewInjector<T extends EnPayment> implements ButterKnife.Injector<T> {
  /**
   * Each pair of calls finds the view by id, failing if it is absent, then casts it to the
   * declared field type; the view local is reused for every id.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.order_reference_ll, "field 'orderReferenceLl'");
    target.orderReferenceLl = finder.castView(view, R.id.order_reference_ll, "field 'orderReferenceLl'");
    view = finder.findRequiredView(source, R.id.extension_type, "field 'extensionType'");
    target.extensionType = finder.castView(view, R.id.extension_type, "field 'extensionType'");
    view = finder.findRequiredView(source, R.id.payment_money, "field 'paymentMoney'");
    target.paymentMoney = finder.castView(view, R.id.payment_money, "field 'paymentMoney'");
    view = finder.findRequiredView(source, R.id.coupon_money, "field 'couponMoney'");
    target.couponMoney = finder.castView(view, R.id.coupon_money, "field 'couponMoney'");
    // The clickable views keep the found view in the local so the listener attaches to exactly the
    // instance stored in the field.
    view = finder.findRequiredView(source, R.id.image_alipy, "field 'imageAlipy' and method 'Onclick'");
    target.imageAlipy = finder.castView(view, R.id.image_alipy, "field 'imageAlipy'");
    // DebouncingOnClickListener drops a click that comes while an earlier one is still being
    // handled, so a quick double tap calls Onclick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.Onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.image_weixin, "field 'imageWeixin' and method 'Onclick'");
    target.imageWeixin = finder.castView(view, R.id.image_weixin, "field 'imageWeixin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.Onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.image_balance, "field 'imageBalance' and method 'Onclick'");
    target.imageBalance = finder.castView(view, R.id.image_balance, "field 'imageBalance'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.Onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.go_payment, "field 'goPayment' and method 'Onclick'");
    target.goPayment = finder.castView(view, R.id.go_payment, "field 'goPayment'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.Onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.payment_order_id, "field 'orderID'");
    target.orderID = finder.castView(view, R.id.payment_order_id, "field 'orderID'");
    view = finder.findRequiredView(source, R.id.balance, "field 'balance'");
    target.balance = finder.castView(view, R.id.balance, "field 'balance'");
  }

  /**
   * Clears every injected reference so the activity no longer holds its views after unbinding.
   */
  @Override public void reset(T target) {
    target.orderReferenceLl = null;
    target.extensionType = null;
    target.paymentMoney = null;
    target.couponMoney = null;
    target.imageAlipy = null;
    target.imageWeixin = null;
    target.imageBalance = null;
    target.goPayment = null;
    target.orderID = null;
    target.balance = null;
  }
}
