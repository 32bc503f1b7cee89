/*
 * Binds the address form's views to the activity's fields by view id, and sends clicks on the
 * confirm view and on the region row to the activity's onclick method. Each lookup is a required
 * one, so inject fails when an id is missing from the layout. reset then clears every bound field,
 * so the activity no longer holds the views.
 */
package com.lanvinia.adwlf.ui.activity.enterprise;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvinia.adwlf.R;

public class AddShopAdrress$$ViewInjector<T extends com.lanvinia.adwlf.ui.activity.enterprise.AddShopAdrress> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The confirm view is both stored and wired. The debouncing listener drops taps that arrive
    // together, so one tap reaches onclick once, and onclick then branches on the view id.
    view = finder.findRequiredView(source, R.id.add_ok, "field 'addOk' and method 'onclick'");
    target.addOk = finder.castView(view, R.id.add_ok, "field 'addOk'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.onclick(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.add_customer_name, "field 'addCustomerName'");
    target.addCustomerName = finder.castView(view, R.id.add_customer_name, "field 'addCustomerName'");
    view = finder.findRequiredView(source, R.id.add_customer_phone, "field 'addCustomerPhone'");
    target.addCustomerPhone = finder.castView(view, R.id.add_customer_phone, "field 'addCustomerPhone'");
    view = finder.findRequiredView(source, R.id.add_customer_provincial_areas, "field 'addCustomerProvincialAreas'");
    target.addCustomerProvincialAreas = finder.castView(view, R.id.add_customer_provincial_areas, "field 'addCustomerProvincialAreas'");
    // The region row shares the same onclick method, and the handler tells the two views apart by
    // R.id. Any new clickable view therefore needs its own case in that switch.
    view = finder.findRequiredView(source, R.id.add_customer_adrress_ll, "field 'addCustomerAdrressLl' and method 'onclick'");
    target.addCustomerAdrressLl = finder.castView(view, R.id.add_customer_adrress_ll, "field 'addCustomerAdrressLl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.add_customer_detail_adrress, "field 'addCustomerDetailAdrress'");
    target.addCustomerDetailAdrress = finder.castView(view, R.id.add_customer_detail_adrress, "field 'addCustomerDetailAdrress'");
    view = finder.findRequiredView(source, R.id.add_customer_postcode, "field 'addCustomerPostcode'");
    target.addCustomerPostcode = finder.castView(view, R.id.add_customer_postcode, "field 'addCustomerPostcode'");
  }

  /**
   * Clears exactly the seven fields that inject set. The listeners stay attached to the views
   * themselves.
   */
  @Override public void reset(T target) {
    target.addOk = null;
    target.addCustomerName = null;
    target.addCustomerPhone = null;
    target.addCustomerProvincialAreas = null;
    target.addCustomerAdrressLl = null;
    target.addCustomerDetailAdrress = null;
    target.addCustomerPostcode = null;
  }
}
