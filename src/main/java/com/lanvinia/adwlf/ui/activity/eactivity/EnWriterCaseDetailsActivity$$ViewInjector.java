/*
 * Finds the required view with id case_content in the given source, casts it into the activity's
 * caseContent WebView field, and reset nulls that field again.
 */
package com.lanvinia.adwlf.ui.activity.eactivity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.lanvinia.adwlf.R;

public class EnWriterCaseDetailsActivity$$ViewInjector<T extends com.lanvinia.adwlf.ui.activity.eactivity.EnWriterCaseDetailsActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.case_content, "field 'caseContent'");
    target.caseContent = finder.castView(view, R.id.case_content, "field 'caseContent'");
  }

  @Override public void reset(T target) {
    target.caseContent = null;
  }
}
