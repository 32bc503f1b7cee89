/*
 * Binds the eight view fields of EnShowAdapter.HoldWriterView to views looked up by id in a writer
 * row, and clears them in reset. The ids are a subset of those HoldVeiw uses: there is no tv_4 to
 * tv_6, tv_detail, xcrimage or tv_money_zhi, and the avatar uses its own iv_avatar id.
 */
package com.lanvinia.adwlf.adapter.enadapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lanvinia.adwlf.R;

public class EnShowAdapter$HoldWriterView$$ViewInjector<T extends EnShowAdapter.HoldWriterView> implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // iv_avatar is cast to the holder's XCRoundRectImageView type, so the writer layout must put
    // that id on such a widget.
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'iv_avatar'");
    target.iv_avatar = finder.castView(view, R.id.iv_avatar, "field 'iv_avatar'");
    view = finder.findRequiredView(source, R.id.tv_1, "field 'tv_1'");
    target.tv_1 = finder.castView(view, R.id.tv_1, "field 'tv_1'");
    view = finder.findRequiredView(source, R.id.tv_2, "field 'tv_2'");
    target.tv_2 = finder.castView(view, R.id.tv_2, "field 'tv_2'");
    view = finder.findRequiredView(source, R.id.tv_3, "field 'tv_3'");
    target.tv_3 = finder.castView(view, R.id.tv_3, "field 'tv_3'");
    view = finder.findRequiredView(source, R.id.tv_7, "field 'tv_7'");
    target.tv_7 = finder.castView(view, R.id.tv_7, "field 'tv_7'");
    view = finder.findRequiredView(source, R.id.ratingbar, "field 'ratingBar'");
    target.ratingBar = finder.castView(view, R.id.ratingbar, "field 'ratingBar'");
    view = finder.findRequiredView(source, R.id.cb_choose, "field 'cb_choose'");
    target.cb_choose = finder.castView(view, R.id.cb_choose, "field 'cb_choose'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tv_money'");
    target.tv_money = finder.castView(view, R.id.tv_money, "field 'tv_money'");
  }

  /**
   * Nulls the same eight fields that inject sets. Both lists must change together when a field is
   * added.
   */
  @Override public void reset(T target) {
    target.iv_avatar = null;
    target.tv_1 = null;
    target.tv_2 = null;
    target.tv_3 = null;
    target.tv_7 = null;
    target.ratingBar = null;
    target.cb_choose = null;
    target.tv_money = null;
  }
}
