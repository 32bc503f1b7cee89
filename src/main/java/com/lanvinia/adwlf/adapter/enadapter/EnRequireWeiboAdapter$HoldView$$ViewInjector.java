/*
 * Binds the two views of EnRequireWeiboAdapter.HoldView. inject looks up each required view by id
 * in the source and casts it into iv_logo and tv_state. reset nulls both fields so the holder
 * drops the views.
 */
package com.lanvinia.adwlf.adapter.enadapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanvinia.adwlf.R;

public class EnRequireWeiboAdapter$HoldView$$ViewInjector<T extends EnRequireWeiboAdapter.HoldView> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted field name is the text the finder reports when the id is absent from the row.
        view = finder.findRequiredView(source, R.id.iv_logo, "field 'iv_logo'");
        target.iv_logo = finder.castView(view, R.id.iv_logo, "field 'iv_logo'");
        view = finder.findRequiredView(source, R.id.tv_state, "field 'tv_state'");
        target.tv_state = finder.castView(view, R.id.tv_state, "field 'tv_state'");
    }

    @Override public void reset(T target) {
        target.iv_logo = null;
        target.tv_state = null;
    }
}
