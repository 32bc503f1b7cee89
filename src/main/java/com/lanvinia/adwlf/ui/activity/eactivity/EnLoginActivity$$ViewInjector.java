/*
 * Binds the nine views of the enterprise login screen onto an EnLoginActivity, and clears them.
 * inject looks up each required id in source and assigns the view to the matching field, casting
 * it to the field's declared type. reset nulls the same nine fields.
 */
package com.lanvinia.adwlf.ui.activity.eactivity;

import android.view.View;

import butterknife.ButterKnife;

import com.lanvinia.adwlf.R;

public class EnLoginActivity$$ViewInjector<T extends com.lanvinia.adwlf.ui.activity.eactivity.EnLoginActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each lookup fails with the given field description if the id is absent, so the layout must
    // contain all nine ids.
    view = finder.findRequiredView(source, R.id.et_account, "field 'et_account'");
    target.et_account = finder.castView(view, R.id.et_account, "field 'et_account'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'et_password'");
    target.et_password = finder.castView(view, R.id.et_password, "field 'et_password'");
    view = finder.findRequiredView(source, R.id.tv_login, "field 'tv_login'");
    target.tv_login = finder.castView(view, R.id.tv_login, "field 'tv_login'");
    view = finder.findRequiredView(source, R.id.tv_register, "field 'tv_register'");
    target.tv_register = finder.castView(view, R.id.tv_register, "field 'tv_register'");
    // view_back is declared as a plain View, so the found view is assigned directly with no cast.
    view = finder.findRequiredView(source, R.id.back, "field 'view_back'");
    target.view_back = view;
    view = finder.findRequiredView(source, R.id.bangding, "field 'bangding'");
    target.bangding = finder.castView(view, R.id.bangding, "field 'bangding'");
    view = finder.findRequiredView(source, R.id.tv_forget, "field 'tv_forget'");
    target.tv_forget = finder.castView(view, R.id.tv_forget, "field 'tv_forget'");
    view = finder.findRequiredView(source, R.id.tv_private, "field 'tv_private'");
    target.tv_private = finder.castView(view, R.id.tv_private, "field 'tv_private'");
    view = finder.findRequiredView(source, R.id.tv_service, "field 'tv_service'");
    target.tv_service = finder.castView(view, R.id.tv_service, "field 'tv_service'");
  }

  /**
   * reset must cover the same fields that inject fills, so that no view reference outlives the
   * unbinding.
   */
  @Override public void reset(T target) {
    target.et_account = null;
    target.et_password = null;
    target.tv_login = null;
    target.tv_register = null;
    target.view_back = null;
    target.bangding = null;
    target.tv_forget = null;
    target.tv_private = null;
    target.tv_service = null;
  }
}
