/*
 * Binds the register screen's views to EnRegisterActivity's fields and wires its two buttons to
 * the activity's onClick. inject looks up each view by id in the source, casts it to the field's
 * widget type and stores it on the target. reset nulls the same six fields so the activity stops
 * holding the views. The submit and get-code buttons share one handler, so onClick has to tell
 * them apart by view id.
 */
package com.lanvinia.adwlf.ui.activity.eactivity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvinia.adwlf.R;

public  class EnRegisterActivity$$ViewInjector<T extends com.lanvinia.adwlf.ui.activity.eactivity.EnRegisterActivity> implements ButterKnife.Injector<T>
{
  public void inject(final ButterKnife.Finder finder, final T target, Object source)
  {
    View view;
    // 手机号
    view = finder.findRequiredView(source, R.id.register_phon, "field 'registerPhon'");
    target.registerPhon = finder.<EditText>castView(view, R.id.register_phon, "field 'registerPhon'");
    // 验证码
    view = finder.findRequiredView(source, R.id.register_code, "field 'registerCode'");
    target.registerCode = finder.<EditText>castView(view, R.id.register_code, "field 'registerCode'");
    // 初始密码
    view = finder.findRequiredView(source, R.id.e_register_password, "field 'eRegisterPassword'");
    target.eRegisterPassword = finder.<EditText>castView(view, R.id.e_register_password, "field 'eRegisterPassword'");
    // 确定密码
    view = finder.findRequiredView(source, R.id.e_register_ok_password, "field 'eRegisterOkPassword'");
    target.eRegisterOkPassword = finder.<EditText>castView(view, R.id.e_register_ok_password, "field 'eRegisterOkPassword'");
    // 提交
    view = finder.findRequiredView(source, R.id.register_e, "field 'registerE' and method 'onClick'");
    target.registerE = finder.<TextView>castView(view, R.id.register_e, "field 'registerE'");
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still being
    // handled, which keeps a quick double tap from running onClick twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // 获取验证码
    view = finder.findRequiredView(source, R.id.register_get_code, "field 'registerGetCode' and method 'onClick'");
    target.registerGetCode = finder.<TextView>castView(view, R.id.register_get_code, "field 'registerGetCode'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }
  public void reset(T target) {
    target.registerPhon = null;
    target.registerCode = null;
    target.eRegisterPassword = null;
    target.eRegisterOkPassword = null;
    target.registerE = null;
    target.registerGetCode = null;
  }
}
