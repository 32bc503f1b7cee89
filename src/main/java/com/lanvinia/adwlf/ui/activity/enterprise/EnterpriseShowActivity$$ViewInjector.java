/*
 * Binds the activity's nine view fields to views in its layout and clears them again. inject looks
 * up each view in the source by resource ID and casts it to the field's type, and reset nulls the
 * same fields.
 */
package com.lanvinia.adwlf.ui.activity.enterprise;

import android.view.View;

import butterknife.ButterKnife;

import com.lanvinia.adwlf.R;

public class EnterpriseShowActivity$$ViewInjector<T extends com.lanvinia.adwlf.ui.activity.enterprise.EnterpriseShowActivity> implements ButterKnife.Injector<T> {
  /**
   * Each pair of calls finds a required view, then casts it. The quoted field name goes into the
   * error message when the view is absent or has the wrong type, so a layout missing one of these
   * IDs fails here rather than later.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_name, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.title_name, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.title_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.title_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
    target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
    view = finder.findRequiredView(source, R.id.gv_image, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gv_image, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'tv_commit'");
    target.tv_commit = finder.castView(view, R.id.tv_commit, "field 'tv_commit'");
    view = finder.findRequiredView(source, R.id.iv_qrcode, "field 'iv_qrcode'");
    target.iv_qrcode = finder.castView(view, R.id.iv_qrcode, "field 'iv_qrcode'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'et_content'");
    target.et_content = finder.castView(view, R.id.et_content, "field 'et_content'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tv_right'");
    target.tv_right = finder.castView(view, R.id.tv_right, "field 'tv_right'");
    view = finder.findRequiredView(source, R.id.tv_state, "field 'tv_state'");
    target.tv_state = finder.castView(view, R.id.tv_state, "field 'tv_state'");
  }

  /**
   * Clears the same fields that inject sets, so any field added to inject also needs a line here.
   */
  @Override public void reset(T target) {
    target.tv_title = null;
    target.iv_back = null;
    target.et_name = null;
    target.gridView = null;
    target.tv_commit = null;
    target.iv_qrcode = null;
    target.et_content = null;
    target.tv_right = null;
    target.tv_state = null;
  }
}
