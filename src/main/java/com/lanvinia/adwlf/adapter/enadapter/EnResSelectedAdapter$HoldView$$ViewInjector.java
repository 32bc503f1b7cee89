/*
 * Fills the widget fields of an EnResSelectedAdapter.HoldView from a row view, and clears them
 * again, as the ButterKnife Injector for that holder. HoldView's constructor calls
 * ButterKnife.inject, which runs inject here. Each id is looked up in the source, cast to the
 * field's declared type and stored on the target. reset sets the same fifteen fields back to null,
 * so when the holder changes, both methods must list the same fields.
 */
package com.lanvinia.adwlf.adapter.enadapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lanvinia.adwlf.R;

/**
 * Works for HoldView and any subtype of it, because only fields declared on HoldView are read or
 * written.
 */
public class EnResSelectedAdapter$HoldView$$ViewInjector<T extends EnResSelectedAdapter.HoldView> implements ButterKnife.Injector<T>{
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails instead of returning null when the id is absent, and the quoted
        // field name goes into that failure message; the single view local is reused for every
        // lookup.
        view = finder.findRequiredView(source, R.id.squareImageVeiw, "field 'iv_avatar'");
        // castView converts the found view to the type of the target field, so the layout widget
        // for each id must match that field's declared type.
        target.iv_avatar = finder.castView(view, R.id.squareImageVeiw, "field 'iv_avatar'");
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
        view = finder.findRequiredView(source, R.id.ratingbar, "field 'ratingBar'");
        target.ratingBar = finder.castView(view, R.id.ratingbar, "field 'ratingBar'");
        view = finder.findRequiredView(source, R.id.tv_detail, "field 'tv_detail'");
        target.tv_detail = finder.castView(view, R.id.tv_detail, "field 'tv_detail'");
        view = finder.findRequiredView(source, R.id.iv_delete, "field 'iv_delete'");
        target.iv_delete = finder.castView(view, R.id.iv_delete, "field 'iv_delete'");
        view = finder.findRequiredView(source, R.id.tv_money, "field 'tv_money'");
        target.tv_money = finder.castView(view, R.id.tv_money, "field 'tv_money'");
        view = finder.findRequiredView(source, R.id.tv_money_zhi, "field 'tv_money_zhi'");
        target.tv_money_zhi = finder.castView(view, R.id.tv_money_zhi, "field 'tv_money_zhi'");
        // The layout id one_ll feeds the field named ll, so renaming either one means editing this
        // pair and the matching line in reset.
        view = finder.findRequiredView(source, R.id.one_ll, "field 'll'");
        target.ll = finder.castView(view, R.id.one_ll, "field 'll'");
    }

    /**
     * Drops every reference that inject stored, so the holder no longer keeps the row's widgets.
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
        target.iv_delete = null;
        target.tv_money = null;
        target.tv_money_zhi = null;
        target.ll = null;
    }
}
