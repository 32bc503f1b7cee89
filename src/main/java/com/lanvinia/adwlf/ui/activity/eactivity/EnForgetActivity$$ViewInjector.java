/*
 * Binds the six views of the password-recovery screen onto the fields of an EnForgetActivity, and
 * clears them again. inject looks up each required view by its id in the source, casts it to the
 * field's declared type and assigns it. reset sets every one of those fields back to null, so the
 * activity no longer holds the views.
 */
package com.lanvinia.adwlf.ui.activity.eactivity;

import android.view.View;

import butterknife.ButterKnife;

import com.lanvinia.adwlf.R;

public class EnForgetActivity$$ViewInjector<T extends com.lanvinia.adwlf.ui.activity.eactivity.EnForgetActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each lookup fails with the given field description if the id is absent from the source, so
    // the layout must contain all six ids. The same text is passed to castView, so a type mismatch
    // is reported against the same field.
    view = finder.findRequiredView(source, R.id.alter_phone, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.alter_phone, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.alter_code, "field 'et_code'");
    target.et_code = finder.castView(view, R.id.alter_code, "field 'et_code'");
    view = finder.findRequiredView(source, R.id.alter_get_code, "field 'tv_getcode'");
    target.tv_getcode = finder.castView(view, R.id.alter_get_code, "field 'tv_getcode'");
    view = finder.findRequiredView(source, R.id.alter_new_password, "field 'et_newPassword'");
    target.et_newPassword = finder.castView(view, R.id.alter_new_password, "field 'et_newPassword'");
    view = finder.findRequiredView(source, R.id.alter_new_password_ok, "field 'et_newPasswordOk'");
    target.et_newPasswordOk = finder.castView(view, R.id.alter_new_password_ok, "field 'et_newPasswordOk'");
    view = finder.findRequiredView(source, R.id.alter_submit, "field 'btn_submit'");
    target.btn_submit = finder.castView(view, R.id.alter_submit, "field 'btn_submit'");
  }

  /**
   * reset clears exactly the fields inject fills, so no view reference is kept after unbinding.
   */
  @Override public void reset(T target) {
    target.et_phone = null;
    target.et_code = null;
    target.tv_getcode = null;
    target.et_newPassword = null;
    target.et_newPasswordOk = null;
    target.btn_submit = null;
  }
}
