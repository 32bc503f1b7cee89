/*
 * Binds the views of the interview-request layout to the activity's fields and clears them again.
 * inject looks up each of the twelve ids in source through the finder, casts the view to the
 * field's declared type and assigns it directly on target. reset nulls the same twelve fields so
 * the target no longer holds the view references. inject can only succeed once the layout holding
 * these ids is in place, because every lookup is required rather than optional.
 */
package com.lanvinia.adwlf.ui.activity.eactivity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanvinia.adwlf.R;

public class EnRequireReporterAcitvity$$ViewInjector<T extends com.lanvinia.adwlf.ui.activity.eactivity.EnRequireReporterAcitvity> implements ButterKnife.Injector<T> {
    /**
     * The finder hides what source is, so the same lookup sequence serves whatever object holds
     * the layout; the quoted text in each call names the field that ButterKnife reports if the id
     * is absent or the view has the wrong type.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      // Each field is filled in two steps: findRequiredView fetches the raw View, then castView
      // converts it to the field's type, inferred from the assignment target (EditText here,
      // TextView for actTime).
      view = finder.findRequiredView(source, R.id.act_title_reporter, "field 'actTitleReporter'");
      target.actTitleReporter = finder.castView(view, R.id.act_title_reporter, "field 'actTitleReporter'");
      view = finder.findRequiredView(source, R.id.act_time, "field 'actTime'");
      target.actTime = finder.castView(view, R.id.act_time, "field 'actTime'");
      view = finder.findRequiredView(source, R.id.act_adress_reporter, "field 'actAdressReporter'");
      target.actAdressReporter = finder.castView(view, R.id.act_adress_reporter, "field 'actAdressReporter'");
      view = finder.findRequiredView(source, R.id.act_deadress_reporter, "field 'actDeadressReporter'");
      target.actDeadressReporter = finder.castView(view, R.id.act_deadress_reporter, "field 'actDeadressReporter'");
      view = finder.findRequiredView(source, R.id.act_linkname_reporter, "field 'actLinknameReporter'");
      target.actLinknameReporter = finder.castView(view, R.id.act_linkname_reporter, "field 'actLinknameReporter'");
      view = finder.findRequiredView(source, R.id.act_phone_reporter, "field 'actPhoneReporter'");
      target.actPhoneReporter = finder.castView(view, R.id.act_phone_reporter, "field 'actPhoneReporter'");
      view = finder.findRequiredView(source, R.id.act_scale_reporter, "field 'actScaleReporter'");
      target.actScaleReporter = finder.castView(view, R.id.act_scale_reporter, "field 'actScaleReporter'");
      view = finder.findRequiredView(source, R.id.act_type_reporter, "field 'actTypeReporter'");
      target.actTypeReporter = finder.castView(view, R.id.act_type_reporter, "field 'actTypeReporter'");
      view = finder.findRequiredView(source, R.id.all_money_reporter, "field 'allMoneyReporter'");
      target.allMoneyReporter = finder.castView(view, R.id.all_money_reporter, "field 'allMoneyReporter'");
      view = finder.findRequiredView(source, R.id.into_car, "field 'intoCar'");
      target.intoCar = finder.castView(view, R.id.into_car, "field 'intoCar'");
      // The two CheckBox fields use the same pattern; the cast target comes from their CheckBox
      // declarations in the activity.
      view = finder.findRequiredView(source, R.id.cb_auto, "field 'cb_auto'");
      target.cb_auto = finder.castView(view, R.id.cb_auto, "field 'cb_auto'");
      view = finder.findRequiredView(source, R.id.cb_fuzhu, "field 'cb_fuzhu'");
      target.cb_fuzhu = finder.castView(view, R.id.cb_fuzhu, "field 'cb_fuzhu'");
    }

    /**
     * Clears exactly the fields inject sets, in the same order, so a field added to inject must be
     * added here too.
     */
    @Override public void reset(T target) {
      target.actTitleReporter = null;
      target.actTime = null;
      target.actAdressReporter = null;
      target.actDeadressReporter = null;
      target.actLinknameReporter = null;
      target.actPhoneReporter = null;
      target.actScaleReporter = null;
      target.actTypeReporter = null;
      target.allMoneyReporter = null;
      target.intoCar = null;
      target.cb_auto = null;
      target.cb_fuzhu = null;
    }
}
