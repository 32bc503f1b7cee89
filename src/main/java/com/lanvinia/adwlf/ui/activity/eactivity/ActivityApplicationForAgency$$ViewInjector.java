/*
 * Binds the views of ActivityApplicationForAgency to its annotated fields and wires click handling
 * for them. `inject` looks up eleven views by id in `source`, casts each to its field's type and
 * stores it on the target. It gives four of those views a debouncing listener that forwards to
 * `target.onclicks`. `reset` clears every field that `inject` set, so it should run when the views
 * go away, and `inject` again before the fields are used.
 */
package com.lanvinia.adwlf.ui.activity.eactivity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvinia.adwlf.R;

/**
 * Bound to the activity type so the injector can write its package-visible view fields and call
 * its `onclicks` method directly.
 */
public class ActivityApplicationForAgency$$ViewInjector<T extends com.lanvinia.adwlf.ui.activity.eactivity.ActivityApplicationForAgency> implements ButterKnife.Injector<T> {
  /**
   * Each step finds a required view, casts it to the field's declared type and assigns it; the
   * quoted description is what ButterKnife reports if the id is missing from `source` or the cast
   * fails.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup, because each block only needs the view long enough to assign it
    // and, for clickable views, attach a listener.
    View view;
    view = finder.findRequiredView(source, R.id.shop_details_banner, "field 'shopDetailsBanner'");
    target.shopDetailsBanner = finder.castView(view, R.id.shop_details_banner, "field 'shopDetailsBanner'");
    view = finder.findRequiredView(source, R.id.application_for_agency_banner_point, "field 'applicationForAgencyBannerPoint'");
    target.applicationForAgencyBannerPoint = finder.castView(view, R.id.application_for_agency_banner_point, "field 'applicationForAgencyBannerPoint'");
    view = finder.findRequiredView(source, R.id.application_for_agency_banner_rl, "field 'applicationForAgencyBannerRl'");
    target.applicationForAgencyBannerRl = finder.castView(view, R.id.application_for_agency_banner_rl, "field 'applicationForAgencyBannerRl'");
    view = finder.findRequiredView(source, R.id.application_for_agency_name, "field 'applicationForAgencyName'");
    target.applicationForAgencyName = finder.castView(view, R.id.application_for_agency_name, "field 'applicationForAgencyName'");
    view = finder.findRequiredView(source, R.id.application_for_agency_phone, "field 'applicationForAgencyPhone'");
    target.applicationForAgencyPhone = finder.castView(view, R.id.application_for_agency_phone, "field 'applicationForAgencyPhone'");
    view = finder.findRequiredView(source, R.id.application_for_agency_company_name, "field 'applicationForAgencyCompanyName'");
    target.applicationForAgencyCompanyName = finder.castView(view, R.id.application_for_agency_company_name, "field 'applicationForAgencyCompanyName'");
    view = finder.findRequiredView(source, R.id.application_for_agency_type, "field 'applicationForAgencyType'");
    target.applicationForAgencyType = finder.castView(view, R.id.application_for_agency_type, "field 'applicationForAgencyType'");
    // The description names both the field and `onclicks`, since this view is needed for the field
    // and for the click binding.
    view = finder.findRequiredView(source, R.id.get_agency_type, "field 'getAgencyType' and method 'onclicks'");
    target.getAgencyType = finder.castView(view, R.id.get_agency_type, "field 'getAgencyType'");
    // The debouncing listener drops clicks that arrive in quick succession, so one tap calls
    // `onclicks` once with the tapped view; the same pattern repeats for the other three clickable
    // views.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onclicks(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.application_for_agency_up_permit, "field 'applicationForAgencyUpPermit' and method 'onclicks'");
    target.applicationForAgencyUpPermit = finder.castView(view, R.id.application_for_agency_up_permit, "field 'applicationForAgencyUpPermit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onclicks(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.application_for_agency_look_rule, "field 'applicationForAgencyLookRule' and method 'onclicks'");
    target.applicationForAgencyLookRule = finder.castView(view, R.id.application_for_agency_look_rule, "field 'applicationForAgencyLookRule'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onclicks(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.application_for_agency_submit, "field 'applicationForAgencySubmit' and method 'onclicks'");
    target.applicationForAgencySubmit = finder.castView(view, R.id.application_for_agency_submit, "field 'applicationForAgencySubmit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onclicks(p0);
        }
      });
  }

  /**
   * Sets all eleven injected fields back to null so the target keeps no references to views after
   * unbinding.
   */
  @Override public void reset(T target) {
    target.shopDetailsBanner = null;
    target.applicationForAgencyBannerPoint = null;
    target.applicationForAgencyBannerRl = null;
    target.applicationForAgencyName = null;
    target.applicationForAgencyPhone = null;
    target.applicationForAgencyCompanyName = null;
    target.applicationForAgencyType = null;
    target.getAgencyType = null;
    target.applicationForAgencyUpPermit = null;
    target.applicationForAgencyLookRule = null;
    target.applicationForAgencySubmit = null;
  }
}
