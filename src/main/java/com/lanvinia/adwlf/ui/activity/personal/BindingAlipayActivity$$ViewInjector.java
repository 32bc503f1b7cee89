/*
 * Binds BindingAlipayActivity's three views by id, wires the confirm button to its onClick, and
 * lets reset clear the references. inject finds each required view in the source, casts it into
 * the target field and attaches a click listener to alipayBinding_affirm. The text passed to
 * findRequiredView names the field, so a missing id fails with a readable error.
 */
package com.lanvinia.adwlf.ui.activity.personal;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvinia.adwlf.R;

public class BindingAlipayActivity$$ViewInjector<T extends BindingAlipayActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.alipay_name, "field 'alipay_name'");
    target.alipay_name = finder.castView(view, R.id.alipay_name, "field 'alipay_name'");
    view = finder.findRequiredView(source, R.id.alipay_account, "field 'alipay_account'");
    target.alipay_account = finder.castView(view, R.id.alipay_account, "field 'alipay_account'");
    view = finder.findRequiredView(source, R.id.alipayBinding_affirm, "field 'alipayBinding_affirm' and method 'onClick'");
    target.alipayBinding_affirm = finder.castView(view, R.id.alipayBinding_affirm, "field 'alipayBinding_affirm'");
    // The debouncing listener filters out rapid repeat taps, so one press leads to one onClick
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void reset(T target) {
    target.alipay_name = null;
    target.alipay_account = null;
    target.alipayBinding_affirm = null;
  }
}
