/*
 * Binds the twelve view fields of EnRequireMediaActivity to views in its layout, and later clears
 * them. ButterKnife uses this class after the activity calls ButterKnife.inject. inject looks up
 * each id in the given source, casts the view to the field's declared type and assigns it. The
 * fields are package-private, which lets this same-package class write to them directly. reset
 * sets the same twelve fields back to null.
 */
package com.lanvinia.adwlf.ui.activity.eactivity;

import android.view.View;

import butterknife.ButterKnife;

import com.lanvinia.adwlf.R;

/**
 * The generic bound means one injector serves EnRequireMediaActivity and any subclass of it.
 */
public class EnRequireMediaActivity$$ViewInjector<T extends EnRequireMediaActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so every one
    // of these ids must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.et_title, "field 'et_title'");
    target.et_title = finder.castView(view, R.id.et_title, "field 'et_title'");
    view = finder.findRequiredView(source, R.id.et_keyword, "field 'et_keyword'");
    target.et_keyword = finder.castView(view, R.id.et_keyword, "field 'et_keyword'");
    view = finder.findRequiredView(source, R.id.tv_time_start, "field 'tv_time_start'");
    target.tv_time_start = finder.castView(view, R.id.tv_time_start, "field 'tv_time_start'");
    view = finder.findRequiredView(source, R.id.tv_time_end, "field 'tv_time_end'");
    target.tv_time_end = finder.castView(view, R.id.tv_time_end, "field 'tv_time_end'");
    view = finder.findRequiredView(source, R.id.tv_add_link, "field 'tv_add_link'");
    target.tv_add_link = finder.castView(view, R.id.tv_add_link, "field 'tv_add_link'");
    view = finder.findRequiredView(source, R.id.tv_hand_write, "field 'tv_hand_write'");
    target.tv_hand_write = finder.castView(view, R.id.tv_hand_write, "field 'tv_hand_write'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'et_content'");
    target.et_content = finder.castView(view, R.id.et_content, "field 'et_content'");
    view = finder.findRequiredView(source, R.id.cb_agree_alter, "field 'cb_agree_alter'");
    target.cb_agree_alter = finder.castView(view, R.id.cb_agree_alter, "field 'cb_agree_alter'");
    view = finder.findRequiredView(source, R.id.cb_agree_turn, "field 'cb_agree_turn'");
    target.cb_agree_turn = finder.castView(view, R.id.cb_agree_turn, "field 'cb_agree_turn'");
    // The id and field names differ in this pair and the next one: tv_put_shopcar fills tv_shopcar
    // and tv_money_all fills tv_money; the message string names the field.
    view = finder.findRequiredView(source, R.id.tv_put_shopcar, "field 'tv_shopcar'");
    target.tv_shopcar = finder.castView(view, R.id.tv_put_shopcar, "field 'tv_shopcar'");
    view = finder.findRequiredView(source, R.id.tv_money_all, "field 'tv_money'");
    target.tv_money = finder.castView(view, R.id.tv_money_all, "field 'tv_money'");
    view = finder.findRequiredView(source, R.id.et_content2, "field 'et_content2'");
    target.et_content2 = finder.castView(view, R.id.et_content2, "field 'et_content2'");
  }

  /**
   * Nulls exactly the fields that inject assigned, so the target holds no view references after
   * reset.
   */
  @Override public void reset(T target) {
    target.et_title = null;
    target.et_keyword = null;
    target.tv_time_start = null;
    target.tv_time_end = null;
    target.tv_add_link = null;
    target.tv_hand_write = null;
    target.et_content = null;
    target.cb_agree_alter = null;
    target.cb_agree_turn = null;
    target.tv_shopcar = null;
    target.tv_money = null;
    target.et_content2 = null;
  }
}
