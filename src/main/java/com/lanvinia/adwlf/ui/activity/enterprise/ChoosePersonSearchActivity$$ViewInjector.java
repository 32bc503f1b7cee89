/*
 * Binds the search screen's text field, search button and result list into the activity's fields.
 * inject looks up each view by id and casts it to its field type, and reset sets the same three
 * fields back to null.
 */
package com.lanvinia.adwlf.ui.activity.enterprise;

import android.view.View;

import butterknife.ButterKnife;

import com.lanvinia.adwlf.R;

public class ChoosePersonSearchActivity$$ViewInjector<T extends com.lanvinia.adwlf.ui.activity.enterprise.ChoosePersonSearchActivity>
    implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required view must be present in the layout, and the quoted field name labels the error if
    // it is not.
    view = finder.findRequiredView(source, R.id.edittext_search, "field 'edittextSearch'");
    target.edittextSearch = finder.castView(view, R.id.edittext_search, "field 'edittextSearch'");
    view = finder.findRequiredView(source, R.id.button_search, "field 'buttonSearch'");
    target.buttonSearch = finder.castView(view, R.id.button_search, "field 'buttonSearch'");
    view = finder.findRequiredView(source, R.id.search_listview, "field 'searchListview'");
    target.searchListview = finder.castView(view, R.id.search_listview, "field 'searchListview'");
  }

  @Override public void reset(T target) {
    target.edittextSearch = null;
    target.buttonSearch = null;
    target.searchListview = null;
  }
}
