/*
 * Binds the Generalize_Cost screen's views. inject looks up each required view by resource id in
 * source and casts it into the matching target field. For the three clickable ids it also attaches
 * a debouncing listener that forwards to target.OnClick. reset nulls the same thirteen fields but
 * leaves the listeners on the views. The quoted description strings name the field, and the method
 * where one is bound, so that a missing view produces a readable error from the finder.
 */
package com.lanvinia.adwlf.ui.activity.enterprise;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvinia.adwlf.R;

public class Generalize_Cost$$ViewInjector<T extends com.lanvinia.adwlf.ui.activity.enterprise.Generalize_Cost> implements ButterKnife.Injector<T> {
    /**
     * findRequiredView throws instead of returning null when an id is absent from source, so every
     * field is set once inject returns. source is whatever the finder searches, here the activity
     * passed by ButterKnife.inject(this).
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.g_cost_text, "field 'gCostTitle'");
        target.gCostTitle = finder.castView(view, R.id.g_cost_text, "field 'gCostTitle'");
        view = finder.findRequiredView(source, R.id.all_cost_ok, "field 'singleCostOk'");
        target.singleCostOk = finder.castView(view, R.id.all_cost_ok, "field 'singleCostOk'");
        view = finder.findRequiredView(source, R.id.g_person_title, "field 'gPersonTitle'");
        target.gPersonTitle = finder.castView(view, R.id.g_person_title, "field 'gPersonTitle'");
        view = finder.findRequiredView(source, R.id.all_person_ok, "field 'allPersonOk'");
        target.allPersonOk = finder.castView(view, R.id.all_person_ok, "field 'allPersonOk'");
        view = finder.findRequiredView(source, R.id.iv1, "field 'iv1'");
        target.iv1 = finder.castView(view, R.id.iv1, "field 'iv1'");
        // The description mentions both the field and OnClick because this one lookup serves the
        // field binding and the click binding.
        view = finder.findRequiredView(source, R.id.cost_advanced, "field 'costAdvanced' and method 'OnClick'");
        target.costAdvanced = finder.castView(view, R.id.cost_advanced, "field 'costAdvanced'");
        // DebouncingOnClickListener suppresses clicks that arrive in quick succession, so a double
        // tap reaches target.OnClick only once; target is final so the anonymous listener can
        // capture it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.g_screenshot, "field 'gScreenshot'");
        target.gScreenshot = finder.castView(view, R.id.g_screenshot, "field 'gScreenshot'");
        view = finder.findRequiredView(source, R.id.g_fans, "field 'gFans'");
        target.gFans = finder.castView(view, R.id.g_fans, "field 'gFans'");
        view = finder.findRequiredView(source, R.id.g_cost_ok, "field 'gCostOk' and method 'OnClick'");
        target.gCostOk = finder.castView(view, R.id.g_cost_ok, "field 'gCostOk'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.all_fans_num, "field 'fanNum'");
        target.fanNum = finder.castView(view, R.id.all_fans_num, "field 'fanNum'");
        view = finder.findRequiredView(source, R.id.cost_gotu_person, "field 'gotuperson' and method 'OnClick'");
        target.gotuperson = finder.castView(view, R.id.cost_gotu_person, "field 'gotuperson'");
        // This is the same forwarding as for the other two ids; OnClick tells the three views
        // apart by v.getId().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv2, "field 'presoncoast'");
        target.presoncoast = finder.castView(view, R.id.iv2, "field 'presoncoast'");
        view = finder.findRequiredView(source, R.id.ivall, "field 'allcoast'");
        target.allcoast = finder.castView(view, R.id.ivall, "field 'allcoast'");
    }

    /**
     * Only the field references are cleared; views keep their listeners, and after reset any
     * target code reading these fields sees null.
     */
    @Override public void reset(T target) {
        target.gCostTitle = null;
        target.singleCostOk = null;
        target.gPersonTitle = null;
        target.allPersonOk = null;
        target.iv1 = null;
        target.costAdvanced = null;
        target.gScreenshot = null;
        target.gFans = null;
        target.gCostOk = null;
        target.fanNum = null;
        target.gotuperson = null;
        target.presoncoast = null;
        target.allcoast = null;
    }
}
