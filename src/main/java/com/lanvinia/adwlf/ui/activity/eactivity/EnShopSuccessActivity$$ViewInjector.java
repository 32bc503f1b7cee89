/*
 * Binds the three text views of EnShopSuccessActivity by id. inject finds each required view in
 * source, failing when one is missing, and casts it into the matching field. reset sets the same
 * three fields to null. No click listeners are attached here; the activity sets its own in
 * initListener.
 */
package com.lanvinia.adwlf.ui.activity.eactivity;

import android.view.View;

import butterknife.ButterKnife;

import com.lanvinia.adwlf.R;

public class EnShopSuccessActivity$$ViewInjector<T extends com.lanvinia.adwlf.ui.activity.eactivity.EnShopSuccessActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_result, "field 'tv_result'");
        target.tv_result = finder.castView(view, R.id.tv_result, "field 'tv_result'");
        view = finder.findRequiredView(source, R.id.tv_order, "field 'tv_order'");
        target.tv_order = finder.castView(view, R.id.tv_order, "field 'tv_order'");
        view = finder.findRequiredView(source, R.id.tv_find_other, "field 'tv_find_other'");
        target.tv_find_other = finder.castView(view, R.id.tv_find_other, "field 'tv_find_other'");
    }

    @Override public void reset(T target) {
        target.tv_result = null;
        target.tv_order = null;
        target.tv_find_other = null;
    }
}
