/*
 * Binds the views of the combo-details layout to the fields of an EnComboDetails instance by
 * resource ID, and later undoes that binding. inject finds each required view in the source, casts
 * it to the field's type and stores it. The three clickable views also get a debouncing listener
 * that forwards to the target's Onclick, so one handler switches on the view ID. reset clears
 * every field that inject set.
 */
package com.lanvinia.adwlf.ui.activity.eactivity;

import android.view.View;

import butterknife.ButterKnife;

import com.lanvinia.adwlf.R;

public class EnComboDetails$$ViewInjector<T extends EnComboDetails> implements ButterKnife.Injector<T> {
    /**
     * findRequiredView fails with an error naming the quoted field if an ID is absent from the
     * source, so a layout missing any of these IDs stops binding at that field. castView then
     * checks that the view fits the field's declared type.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.combo_image, "field 'comboImage'");
        target.comboImage = finder.castView(view, R.id.combo_image, "field 'comboImage'");
        view = finder.findRequiredView(source, R.id.combo_title, "field 'comboTitle'");
        target.comboTitle = finder.castView(view, R.id.combo_title, "field 'comboTitle'");
        view = finder.findRequiredView(source, R.id.combo_content, "field 'comboContent'");
        target.comboContent = finder.castView(view, R.id.combo_content, "field 'comboContent'");
        view = finder.findRequiredView(source, R.id.original_price, "field 'originalPrice'");
        target.originalPrice = finder.castView(view, R.id.original_price, "field 'originalPrice'");
        view = finder.findRequiredView(source, R.id.combo_price, "field 'comboPrice'");
        target.comboPrice = finder.castView(view, R.id.combo_price, "field 'comboPrice'");
        view = finder.findRequiredView(source, R.id.combo_handle, "field 'comboHandle'");
        target.comboHandle = finder.castView(view, R.id.combo_handle, "field 'comboHandle'");
        // This radio button is both a bound field and a click source. In Onclick, its ID selects
        // the main details fragment.
        view = finder.findRequiredView(source, R.id.radiobutton_all, "field 'radiobuttonAll' and method 'Onclick'");
        target.radiobuttonAll = finder.castView(view, R.id.radiobutton_all, "field 'radiobuttonAll'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    // The debouncing base class collapses rapid repeat taps into one doClick call,
                    // so Onclick does not stack duplicate fragment transactions or launch
                    // duplicate screens.
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.Onclick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.radiobutton_best, "field 'radiobuttonBest' and method 'Onclick'");
        target.radiobuttonBest = finder.castView(view, R.id.radiobutton_best, "field 'radiobuttonBest'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.Onclick(p0);
                    }
                });
        // A click here starts the use, chat or purchase flow in Onclick, depending on the mode the
        // activity was opened with.
        view = finder.findRequiredView(source, R.id.snapped_up_immediately, "field 'snappedUpImmediately' and method 'Onclick'");
        target.snappedUpImmediately = finder.castView(view, R.id.snapped_up_immediately, "field 'snappedUpImmediately'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.Onclick(p0);
                    }
                });
        // These two containers get no listeners; fragmentfl is the host whose ID the activity
        // passes to every fragment replace.
        view = finder.findRequiredView(source, R.id.smarttablayout_super, "field 'smarttablayoutSuper'");
        target.smarttablayoutSuper = finder.castView(view, R.id.smarttablayout_super, "field 'smarttablayoutSuper'");
        view = finder.findRequiredView(source, R.id.fragment_fl, "field 'fragmentfl'");
        target.fragmentfl = finder.castView(view, R.id.fragment_fl, "field 'fragmentfl'");
    }

    /**
     * Drops each reference set by inject so the target no longer holds views. It changes fields
     * only and leaves the click listeners on the views.
     */
    @Override public void reset(T target) {
        target.comboImage = null;
        target.comboTitle = null;
        target.comboContent = null;
        target.originalPrice = null;
        target.comboPrice = null;
        target.comboHandle = null;
        target.radiobuttonAll = null;
        target.radiobuttonBest = null;
        target.snappedUpImmediately = null;
        target.smarttablayoutSuper = null;
        target.fragmentfl = null;
    }
}
