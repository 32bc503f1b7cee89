package com.lanvinia.adwlf.ui.activity.enterprise;

import android.view.View;

import butterknife.ButterKnife;

import com.lanvinia.adwlf.R;

/**
 * Binds the three views AddTextActivity needs. Each is required, so a missing id fails at bind
 * time.
 */
public class AddTextActivity$$ViewInjector<T extends com.lanvinia.adwlf.ui.activity.enterprise.AddTextActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_addtext_btn_ok, "field 'btn_ok'");
    target.btn_ok = finder.castView(view, R.id.activity_addtext_btn_ok, "field 'btn_ok'");
    view = finder.findRequiredView(source, R.id.activity_addtext_et_text, "field 'et_text'");
    target.et_text = finder.castView(view, R.id.activity_addtext_et_text, "field 'et_text'");
    view = finder.findRequiredView(source, R.id.activity_addtext_gv_type, "field 'gv_type'");
    target.gv_type = finder.castView(view, R.id.activity_addtext_gv_type, "field 'gv_type'");
  }

  /**
   * Drops the view references on unbind.
   */
  @Override public void reset(T target) {
    target.btn_ok = null;
    target.et_text = null;
    target.gv_type = null;
  }
}
