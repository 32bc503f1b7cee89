/*
 * Binds the views of the promotion-link screen into a Creation_GUrl target and wires its clicks.
 * inject finds each view by id in source, stores it in the matching field, and gives five of the
 * six views a debouncing listener that forwards to target.onClock, so one handler serves every
 * button and the handler tells them apart by view id. The edit text url_text is only bound and
 * gets no listener. reset clears all six fields once the target no longer needs its views.
 */
package com.lanvinia.adwlf.ui.activity.enterprise;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvinia.adwlf.R;

public class Creation_GUrl$$ViewInjector<T extends Creation_GUrl> implements ButterKnife.Injector<T> {
  /**
   * target is final because each anonymous listener below captures it and calls onClock on it
   * later.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the layout has no view with this id, so
    // every id bound here must exist in the target's layout.
    view = finder.findRequiredView(source, R.id.url_text, "field 'urlText'");
    target.urlText = finder.castView(view, R.id.url_text, "field 'urlText'");
    view = finder.findRequiredView(source, R.id.diy_url, "field 'diyUrl' and method 'onClock'");
    target.diyUrl = finder.castView(view, R.id.diy_url, "field 'diyUrl'");
    // DebouncingOnClickListener drops further clicks that arrive before it re-enables itself, so a
    // quick double tap on a button reaches onClock only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClock(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.copy_url, "field 'copyUrl' and method 'onClock'");
    target.copyUrl = finder.castView(view, R.id.copy_url, "field 'copyUrl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClock(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.button_preview, "field 'preview' and method 'onClock'");
    target.preview = finder.castView(view, R.id.button_preview, "field 'preview'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClock(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.url_textTextView, "field 'urlTextView' and method 'onClock'");
    target.urlTextView = finder.castView(view, R.id.url_textTextView, "field 'urlTextView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClock(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.url_ok, "field 'urlOk' and method 'onClock'");
    target.urlOk = finder.castView(view, R.id.url_ok, "field 'urlOk'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClock(p0);
        }
      });
  }

  /**
   * Only the fields are cleared; the listeners stay on the views and still hold the target.
   */
  @Override public void reset(T target) {
    target.urlText = null;
    target.diyUrl = null;
    target.copyUrl = null;
    target.preview = null;
    target.urlTextView = null;
    target.urlOk = null;
  }
}
