/*
 * Binds the recharge screen's views to the EnterpriseRecharge fields by resource id and routes
 * clicks on six of them to the target's single onClick, which tells them apart by view id. Each
 * lookup is required, so a layout lacking any of these ids fails at injection. reset nulls the ten
 * fields but leaves the click listeners on the views.
 */
package com.lanvinia.adwlf.ui.activity.enterprise;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvinia.adwlf.R;

public class EnterpriseRecharge$$ViewInjector<T extends com.lanvinia.adwlf.ui.activity.enterprise.EnterpriseRecharge> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recharge_money_num, "field 'rechargeMoneyNum'");
    target.rechargeMoneyNum = finder.castView(view, R.id.recharge_money_num, "field 'rechargeMoneyNum'");
    // The description string names both the field and the method, so a failure message says what
    // needed this view.
    view = finder.findRequiredView(source, R.id.ll_weixin, "field 'llWeixin' and method 'onClick'");
    target.llWeixin = finder.castView(view, R.id.ll_weixin, "field 'llWeixin'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        // The debouncing listener ignores repeat clicks until it re-enables itself on the next
        // main-thread pass, so a quick double tap reaches onClick once.
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.option_weixin_img, "field 'optionWeixinImg'");
    target.optionWeixinImg = finder.castView(view, R.id.option_weixin_img, "field 'optionWeixinImg'");
    view = finder.findRequiredView(source, R.id.ll_alipay, "field 'llAlipay' and method 'onClick'");
    target.llAlipay = finder.castView(view, R.id.ll_alipay, "field 'llAlipay'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.option_alipay_img, "field 'optionAlipayImg'");
    target.optionAlipayImg = finder.castView(view, R.id.option_alipay_img, "field 'optionAlipayImg'");
    view = finder.findRequiredView(source, R.id.recharge_ok, "field 'rechargeOk' and method 'onClick'");
    target.rechargeOk = finder.castView(view, R.id.recharge_ok, "field 'rechargeOk'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        // The same debouncing covers the confirm button, whose onClick branch posts an order
        // request.
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.go_finance, "field 'goFinance' and method 'onClick'");
    target.goFinance = finder.castView(view, R.id.go_finance, "field 'goFinance'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.get_invoice, "field 'getInvoice' and method 'onClick'");
    target.getInvoice = finder.castView(view, R.id.get_invoice, "field 'getInvoice'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // rechBalance and rechargeMsg are display-only and get no listener.
    view = finder.findRequiredView(source, R.id.rech_balance, "field 'rechBalance'");
    target.rechBalance = finder.castView(view, R.id.rech_balance, "field 'rechBalance'");
    view = finder.findRequiredView(source, R.id.recharge_msg, "field 'rechargeMsg'");
    target.rechargeMsg = finder.castView(view, R.id.recharge_msg, "field 'rechargeMsg'");
    // or_vx gets only a click listener and no field; the activity finds it itself with
    // findViewById and uses the click to toggle the bank details text.
    view = finder.findRequiredView(source, R.id.or_vx, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.rechargeMoneyNum = null;
    target.llWeixin = null;
    target.optionWeixinImg = null;
    target.llAlipay = null;
    target.optionAlipayImg = null;
    target.rechargeOk = null;
    target.goFinance = null;
    target.getInvoice = null;
    target.rechBalance = null;
    target.rechargeMsg = null;
  }
}
