/*
 * Binds the views of EnRequireWriteAcitvity to its fields and sends clicks to its onClick. inject
 * looks up each id in source, where findRequiredView fails if a view is missing, and casts the
 * view into the matching field. For the closing date and add-to-cart views it also attaches a
 * DebouncingOnClickListener that forwards to target.onClick. reset sets all seven fields back to
 * null so the activity no longer holds the views.
 */
package com.lanvinia.adwlf.ui.activity.eactivity;

import android.view.View;

import butterknife.ButterKnife;

import com.lanvinia.adwlf.R;

public class EnRequireWriteAcitvity$$ViewInjector<T extends com.lanvinia.adwlf.ui.activity.eactivity.EnRequireWriteAcitvity> implements ButterKnife.Injector<T> {
    /**
     * One local view is reused for every lookup, so each setOnClickListener call must come right
     * after the lookup of the view it belongs to. Each description string names the field in the
     * error raised when a view is missing or has the wrong type.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.write_article_title, "field 'writeArticleTitle'");
        target.writeArticleTitle = finder.castView(view, R.id.write_article_title, "field 'writeArticleTitle'");
        view = finder.findRequiredView(source, R.id.write_article_number_of_words, "field 'writeArticleNumberOfWords'");
        target.writeArticleNumberOfWords = finder.castView(view, R.id.write_article_number_of_words, "field 'writeArticleNumberOfWords'");
        view = finder.findRequiredView(source, R.id.write_closing_date, "field 'writeClosingDate' and method 'onClick'");
        target.writeClosingDate = finder.castView(view, R.id.write_closing_date, "field 'writeClosingDate'");
        // DebouncingOnClickListener delivers clicks through doClick, so a burst of quick taps
        // reaches target.onClick once. Both clickable views share that one handler, which tells
        // them apart by view id.
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.write_article_required, "field 'writeArticleRequired'");
        target.writeArticleRequired = finder.castView(view, R.id.write_article_required, "field 'writeArticleRequired'");
        view = finder.findRequiredView(source, R.id.write_all_money, "field 'writeAllMoney'");
        target.writeAllMoney = finder.castView(view, R.id.write_all_money, "field 'writeAllMoney'");
        view = finder.findRequiredView(source, R.id.write_add_car, "field 'writeAddCar' and method 'onClick'");
        target.writeAddCar = finder.castView(view, R.id.write_add_car, "field 'writeAddCar'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.ly_require_count, "field 'ly_count'");
        target.ly_count = finder.castView(view, R.id.ly_require_count, "field 'ly_count'");
    }

    @Override public void reset(T target) {
        target.writeArticleTitle = null;
        target.writeArticleNumberOfWords = null;
        target.writeClosingDate = null;
        target.writeArticleRequired = null;
        target.writeAllMoney = null;
        target.writeAddCar = null;
        target.ly_count = null;
    }
}
