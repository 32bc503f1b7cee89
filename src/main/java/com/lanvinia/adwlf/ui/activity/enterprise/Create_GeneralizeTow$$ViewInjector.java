/*
 * Binds the views of the second promotion-creation screen to the activity's fields by layout id
 * and routes clicks on the start-time, end-time, interest and confirm views to the activity's
 * single OnClick handler. The inject method looks up each view as required, so a layout without
 * one of these ids makes injection fail rather than leave a null field. The reset method undoes
 * the field assignments.
 */
package com.lanvinia.adwlf.ui.activity.enterprise;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvinia.adwlf.R;

public class Create_GeneralizeTow$$ViewInjector<T extends com.lanvinia.adwlf.ui.activity.enterprise.Create_GeneralizeTow> implements ButterKnife.Injector<T> {
  /**
   * Each step reuses the local view: the field is cast and assigned first, then a listener is
   * attached to that same view if it has one, so the order of each pair of lines matters.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.age, "field 'age'");
    target.age = finder.castView(view, R.id.age, "field 'age'");
    view = finder.findRequiredView(source, R.id.sex_text, "field 'seTextx'");
    target.seTextx = finder.castView(view, R.id.sex_text, "field 'seTextx'");
    view = finder.findRequiredView(source, R.id.start_time_text, "field 'startTimeText'");
    target.startTimeText = finder.castView(view, R.id.start_time_text, "field 'startTimeText'");
    view = finder.findRequiredView(source, R.id.start_time, "field 'startTime' and method 'OnClick'");
    target.startTime = finder.castView(view, R.id.start_time, "field 'startTime'");
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a quick double tap opens one picker, not two; the handler tells the views apart
    // by their ids.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv6, "field 'iv6'");
    target.iv6 = finder.castView(view, R.id.iv6, "field 'iv6'");
    view = finder.findRequiredView(source, R.id.end_time_text, "field 'endTimeText'");
    target.endTimeText = finder.castView(view, R.id.end_time_text, "field 'endTimeText'");
    view = finder.findRequiredView(source, R.id.end_time, "field 'endTime' and method 'OnClick'");
    target.endTime = finder.castView(view, R.id.end_time, "field 'endTime'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.g_ok, "field 'gOk' and method 'OnClick'");
    target.gOk = finder.castView(view, R.id.g_ok, "field 'gOk'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    // The sex container is only bound and gets no listener, unlike interest below; the gender
    // choice is made on the seTextx spinner itself.
    view = finder.findRequiredView(source, R.id.sex, "field 'sex'");
    target.sex = finder.castView(view, R.id.sex, "field 'sex'");
    view = finder.findRequiredView(source, R.id.interest, "field 'interestpr' and method 'OnClick'");
    target.interestpr = finder.castView(view, R.id.interest, "field 'interestpr'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.cg2_industry, "field 'industryTextView'");
    target.industryTextView = finder.castView(view, R.id.cg2_industry, "field 'industryTextView'");
    view = finder.findRequiredView(source, R.id.service_charge, "field 'serviceCharge'");
    target.serviceCharge = finder.castView(view, R.id.service_charge, "field 'serviceCharge'");
    view = finder.findRequiredView(source, R.id.tui_cost_charge, "field 'tuiCostCharge'");
    target.tuiCostCharge = finder.castView(view, R.id.tui_cost_charge, "field 'tuiCostCharge'");
    view = finder.findRequiredView(source, R.id.all_all_cost, "field 'allCostTV'");
    target.allCostTV = finder.castView(view, R.id.all_all_cost, "field 'allCostTV'");
    view = finder.findRequiredView(source, R.id.fuwufei, "field 'fuWuFei'");
    target.fuWuFei = finder.castView(view, R.id.fuwufei, "field 'fuWuFei'");
  }

  /**
   * Clears only the field references set by inject; the click listeners stay on the views.
   */
  @Override public void reset(T target) {
    target.age = null;
    target.seTextx = null;
    target.startTimeText = null;
    target.startTime = null;
    target.iv6 = null;
    target.endTimeText = null;
    target.endTime = null;
    target.gOk = null;
    target.sex = null;
    target.interestpr = null;
    target.industryTextView = null;
    target.serviceCharge = null;
    target.tuiCostCharge = null;
    target.allCostTV = null;
    target.fuWuFei = null;
  }
}
