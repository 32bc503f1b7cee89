/*
 * Binds the twelve widget fields of EnRequireWeiBoActivity to their views. It resolves each field
 * by resource id from a source object through a ButterKnife Finder, and reset clears them all
 * again. The activity calls ButterKnife.inject right after setContentView, so its fields are
 * filled before any of its setup code reads them. Each field is set in two steps: a required
 * lookup by id, then a cast to the field's declared type.
 */
package com.lanvinia.adwlf.ui.activity.eactivity;

import android.view.View;

import butterknife.ButterKnife;

import com.lanvinia.adwlf.R;

public class EnRequireWeiBoActivity$$ViewInjector<T extends EnRequireWeiBoActivity> implements ButterKnife.Injector<T> {
  /**
   * Looks up each id in source, casts the view to the field's type and stores it on target.
   * findRequiredView fails and quotes the field name when the inflated layout lacks that id, so
   * every id here must exist in en_activity_require_of_weibo.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_title, "field 'et_title'");
    target.et_title = finder.castView(view, R.id.et_title, "field 'et_title'");
    // Field names and ids differ from here on: tv_time binds tv_start_time, and tv_write, tv_weibo
    // and iv_upload also bind ids with other names. Renaming a field or an id means editing both
    // the lookup and the cast.
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_start_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.rb_straight, "field 'rb_straight'");
    target.rb_straight = finder.castView(view, R.id.rb_straight, "field 'rb_straight'");
    view = finder.findRequiredView(source, R.id.rb_relay, "field 'rb_relay'");
    target.rb_relay = finder.castView(view, R.id.rb_relay, "field 'rb_relay'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'et_content'");
    target.et_content = finder.castView(view, R.id.et_content, "field 'et_content'");
    view = finder.findRequiredView(source, R.id.tv_write_content, "field 'tv_write'");
    target.tv_write = finder.castView(view, R.id.tv_write_content, "field 'tv_write'");
    view = finder.findRequiredView(source, R.id.tv_weibo_pic, "field 'tv_weibo'");
    target.tv_weibo = finder.castView(view, R.id.tv_weibo_pic, "field 'tv_weibo'");
    view = finder.findRequiredView(source, R.id.iv_upload_res, "field 'iv_upload'");
    target.iv_upload = finder.castView(view, R.id.iv_upload_res, "field 'iv_upload'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tv_money'");
    target.tv_money = finder.castView(view, R.id.tv_money, "field 'tv_money'");
    view = finder.findRequiredView(source, R.id.tv_shopcar, "field 'tv_shopcar'");
    target.tv_shopcar = finder.castView(view, R.id.tv_shopcar, "field 'tv_shopcar'");
    view = finder.findRequiredView(source, R.id.gv_res, "field 'gv_res'");
    target.gv_res = finder.castView(view, R.id.gv_res, "field 'gv_res'");
    view = finder.findRequiredView(source, R.id.gv_photo, "field 'gv_photo'");
    target.gv_photo = finder.castView(view, R.id.gv_photo, "field 'gv_photo'");
  }

  /**
   * Sets every field that inject filled back to null, so the target keeps no references to the
   * views.
   */
  @Override public void reset(T target) {
    target.et_title = null;
    target.tv_time = null;
    target.rb_straight = null;
    target.rb_relay = null;
    target.et_content = null;
    target.tv_write = null;
    target.tv_weibo = null;
    target.iv_upload = null;
    target.tv_money = null;
    target.tv_shopcar = null;
    target.gv_res = null;
    target.gv_photo = null;
  }
}
