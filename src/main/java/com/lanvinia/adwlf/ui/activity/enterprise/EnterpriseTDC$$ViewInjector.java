/*
 * Binds the four annotated view fields of EnterpriseTDC to views found by resource id in the
 * source, and clears them again on reset.
 */
package com.lanvinia.adwlf.ui.activity.enterprise;

import android.view.View;

import butterknife.ButterKnife;

import com.lanvinia.adwlf.R;

public class EnterpriseTDC$$ViewInjector<T extends EnterpriseTDC> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, and castView
    // then converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.e_name, "field 'eName'");
    target.eName = finder.castView(view, R.id.e_name, "field 'eName'");
    view = finder.findRequiredView(source, R.id.e_tdc, "field 'eTdc'");
    target.eTdc = finder.castView(view, R.id.e_tdc, "field 'eTdc'");
    view = finder.findRequiredView(source, R.id.e_tdc_save, "field 'eTdcSave'");
    target.eTdcSave = finder.castView(view, R.id.e_tdc_save, "field 'eTdcSave'");
    view = finder.findRequiredView(source, R.id.e_tdc_upload_logo, "field 'tv_upload'");
    target.tv_upload = finder.castView(view, R.id.e_tdc_upload_logo, "field 'tv_upload'");
  }

  /**
   * Nulling the fields drops the activity's references to views that are going away.
   */
  @Override public void reset(T target) {
    target.eName = null;
    target.eTdc = null;
    target.eTdcSave = null;
    target.tv_upload = null;
  }
}
