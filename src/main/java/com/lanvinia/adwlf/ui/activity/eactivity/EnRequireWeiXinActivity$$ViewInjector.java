/*
 * Binds the views of an EnRequireWeiXinActivity to its fields and later clears them. inject looks
 * up each view by resource id in the source and assigns it to the matching field, and reset sets
 * the same thirteen fields back to null. Some field names differ from their ids: tv_time uses
 * tv_time_start, tv_position uses tv_position_ad, and iv_upload_res uses iv_upload_resource.
 */
package com.lanvinia.adwlf.ui.activity.eactivity;

import android.view.View;

import butterknife.ButterKnife;

import com.lanvinia.adwlf.R;

public class EnRequireWeiXinActivity$$ViewInjector<T extends EnRequireWeiXinActivity> implements ButterKnife.Injector<T> {
  /**
   * Each pair of calls works the same way: findRequiredView fails if the id is absent from the
   * source, and castView converts the view to the field's declared type. The quoted field name
   * appears only in the error message if either step fails.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_title, "field 'et_title'");
    target.et_title = finder.castView(view, R.id.et_title, "field 'et_title'");
    view = finder.findRequiredView(source, R.id.tv_time_start, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time_start, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.ly_position, "field 'ly_position'");
    target.ly_position = finder.castView(view, R.id.ly_position, "field 'ly_position'");
    view = finder.findRequiredView(source, R.id.tv_position_ad, "field 'tv_position'");
    target.tv_position = finder.castView(view, R.id.tv_position_ad, "field 'tv_position'");
    view = finder.findRequiredView(source, R.id.tv_pic_first, "field 'tv_pic_first'");
    target.tv_pic_first = finder.castView(view, R.id.tv_pic_first, "field 'tv_pic_first'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.iv_upload_top, "field 'iv_upload_top'");
    target.iv_upload_top = finder.castView(view, R.id.iv_upload_top, "field 'iv_upload_top'");
    view = finder.findRequiredView(source, R.id.iv_upload_resource, "field 'iv_upload_res'");
    target.iv_upload_res = finder.castView(view, R.id.iv_upload_resource, "field 'iv_upload_res'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tv_money'");
    target.tv_money = finder.castView(view, R.id.tv_money, "field 'tv_money'");
    view = finder.findRequiredView(source, R.id.tv_put_shopcar, "field 'tv_put_shopcar'");
    target.tv_put_shopcar = finder.castView(view, R.id.tv_put_shopcar, "field 'tv_put_shopcar'");
    view = finder.findRequiredView(source, R.id.gv_res, "field 'gv_res'");
    target.gv_res = finder.castView(view, R.id.gv_res, "field 'gv_res'");
    view = finder.findRequiredView(source, R.id.tv_text_res, "field 'tv_text_res'");
    target.tv_text_res = finder.castView(view, R.id.tv_text_res, "field 'tv_text_res'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'et_content'");
    target.et_content = finder.castView(view, R.id.et_content, "field 'et_content'");
  }

  /**
   * Clears every field that inject assigned, so the target stops holding references to the views
   * once they are unbound.
   */
  @Override public void reset(T target) {
    target.et_title = null;
    target.tv_time = null;
    target.ly_position = null;
    target.tv_position = null;
    target.tv_pic_first = null;
    target.tv_content = null;
    target.iv_upload_top = null;
    target.iv_upload_res = null;
    target.tv_money = null;
    target.tv_put_shopcar = null;
    target.gv_res = null;
    target.tv_text_res = null;
    target.et_content = null;
  }
}
