/*
 * Binds the fourteen view fields of EnShowAdapter.HoldVeiw to views looked up by id under a root
 * view, and clears them again. ButterKnife.inject(this, v) in the HoldVeiw constructor reaches
 * inject here with a Finder that searches the row view. The reset method sets each field back to
 * null so that the holder drops its references to those views.
 */
package com.lanvinia.adwlf.adapter.enadapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lanvinia.adwlf.R;

public class EnShowAdapter$HoldVeiw$$ViewInjector<T extends EnShowAdapter.HoldVeiw> implements ButterKnife.Injector<T> {

  /**
   * Each field is bound in two steps. findRequiredView fails with an error naming the field if the
   * id is absent from source, and castView converts the View to the field's declared type. Fields
   * are bound in order, and the first failure stops the rest.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // iv_avatar is read from the squareImageVeiw id, not from an id of the same name. The quoted
    // description is only used in error messages.
    view = finder.findRequiredView(source, R.id.squareImageVeiw, "field 'iv_avatar'");
    target.iv_avatar = finder.castView(view, R.id.squareImageVeiw, "field 'iv_avatar'");
    // xcrimage must be an XCRoundRectImageView in the layout, or the cast fails.
    view = finder.findRequiredView(source, R.id.xcrimageview, "field 'xcrimage'");
    target.xcrimage = finder.castView(view, R.id.xcrimageview, "field 'xcrimage'");
    view = finder.findRequiredView(source, R.id.tv_1, "field 'tv_1'");
    target.tv_1 = finder.castView(view, R.id.tv_1, "field 'tv_1'");
    view = finder.findRequiredView(source, R.id.tv_2, "field 'tv_2'");
    target.tv_2 = finder.castView(view, R.id.tv_2, "field 'tv_2'");
    view = finder.findRequiredView(source, R.id.tv_3, "field 'tv_3'");
    target.tv_3 = finder.castView(view, R.id.tv_3, "field 'tv_3'");
    view = finder.findRequiredView(source, R.id.tv_4, "field 'tv_4'");
    target.tv_4 = finder.castView(view, R.id.tv_4, "field 'tv_4'");
    view = finder.findRequiredView(source, R.id.tv_5, "field 'tv_5'");
    target.tv_5 = finder.castView(view, R.id.tv_5, "field 'tv_5'");
    view = finder.findRequiredView(source, R.id.tv_6, "field 'tv_6'");
    target.tv_6 = finder.castView(view, R.id.tv_6, "field 'tv_6'");
    view = finder.findRequiredView(source, R.id.tv_7, "field 'tv_7'");
    target.tv_7 = finder.castView(view, R.id.tv_7, "field 'tv_7'");
    // The field ratingBar comes from the lowercase ratingbar id.
    view = finder.findRequiredView(source, R.id.ratingbar, "field 'ratingBar'");
    target.ratingBar = finder.castView(view, R.id.ratingbar, "field 'ratingBar'");
    view = finder.findRequiredView(source, R.id.tv_detail, "field 'tv_detail'");
    target.tv_detail = finder.castView(view, R.id.tv_detail, "field 'tv_detail'");
    view = finder.findRequiredView(source, R.id.cb_choose, "field 'cb_choose'");
    target.cb_choose = finder.castView(view, R.id.cb_choose, "field 'cb_choose'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tv_money'");
    target.tv_money = finder.castView(view, R.id.tv_money, "field 'tv_money'");
    view = finder.findRequiredView(source, R.id.tv_money_zhi, "field 'tv_money_zhi'");
    target.tv_money_zhi = finder.castView(view, R.id.tv_money_zhi, "field 'tv_money_zhi'");
  }

  /**
   * Clears every field that inject sets. A later inject call binds them anew. Keep this list in
   * step with inject when adding a field.
   */
  @Override public void reset(T target) {
    target.iv_avatar = null;
    target.xcrimage = null;
    target.tv_1 = null;
    target.tv_2 = null;
    target.tv_3 = null;
    target.tv_4 = null;
    target.tv_5 = null;
    target.tv_6 = null;
    target.tv_7 = null;
    target.ratingBar = null;
    target.tv_detail = null;
    target.cb_choose = null;
    target.tv_money = null;
    target.tv_money_zhi = null;
  }
}
