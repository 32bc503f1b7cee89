/*
 * Binds the views of the Create_Generalize layout to the activity's fields and sends six of those
 * views' clicks to the activity's single onClick method. inject looks up each id inside source
 * through the Finder, casts the view to the field's declared type and, for clickable views,
 * attaches a listener that forwards the tapped view to target.onClick, which tells the views apart
 * by id. reset later nulls every field that inject filled. The activity calls ButterKnife.inject
 * right after setContentView, so every id must be present in that layout when inject runs.
 */
package com.lanvinia.adwlf.ui.activity.enterprise;

import android.support.percent.PercentRelativeLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvinia.adwlf.R;

/**
 * T is bounded by Create_Generalize, so the same injector also serves subclasses; it writes
 * package-private fields directly.
 */
public class Create_Generalize$$ViewInjector<T extends Create_Generalize> implements ButterKnife.Injector<T> {
    @Override
    @SuppressWarnings("unchecked")
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView reports a missing id with the quoted description, so a layout without
        // one of these ids fails here instead of leaving a null field behind.
        view = finder.findRequiredView(source, R.id.g_titletext, "field 'gTitletext'");
        target.gTitletext = finder.castView(view, R.id.g_titletext, "field 'gTitletext'");
        view = finder.findRequiredView(source, R.id.g_url, "field 'gUrl'");
        target.gUrl = finder.castView(view, R.id.g_url, "field 'gUrl'");
        view = finder.findRequiredView(source, R.id.g_titletext_text, "field 'gTitleTextView'");
        target.gTitleTextView = finder.castView(view, R.id.g_titletext_text, "field 'gTitleTextView'");
        view = finder.findRequiredView(source, R.id.g_image_preview, "field 'gImagePreview'");
        target.gImagePreview = finder.castView(view, R.id.g_image_preview, "field 'gImagePreview'");
        view = finder.findRequiredView(source, R.id.g_image_preview_rlp, "field 'gImagePreviewRlp'");
        target.gImagePreviewRlp = finder.castView(view, R.id.g_image_preview_rlp, "field 'gImagePreviewRlp'");
        // The one lookup serves both the field and the click binding, so the cast field and the
        // view that carries the listener are the same instance.
        view = finder.findRequiredView(source, R.id.go_get_url, "field 'goGetUrl' and method 'onClick'");
        target.goGetUrl = finder.castView(view, R.id.go_get_url, "field 'goGetUrl'");
        // DebouncingOnClickListener ignores clicks that arrive before the previous click's reset
        // has run, so a fast double tap opens only one screen or dialog.
        view.setOnClickListener(
            new DebouncingOnClickListener() {
              @Override
              public void doClick(
                  android.view.View p0
              ) {
                target.onClick(p0);
              }
            });
        // iv1 and iv2 are only bound as fields; they get no click listener here.
        view = finder.findRequiredView(source, R.id.iv1, "field 'iv1'");
        target.iv1 = finder.castView(view, R.id.iv1, "field 'iv1'");
        // The money row forwards its click to onClick, where its id opens the cost screen.
        view = finder.findRequiredView(source, R.id.g_money, "field 'gMoney' and method 'onClick'");
        target.gMoney = finder.castView(view, R.id.g_money, "field 'gMoney'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
              @Override
              public void doClick(
                  android.view.View p0
              ) {
                target.onClick(p0);
              }
            });
        view = finder.findRequiredView(source, R.id.g_cost, "field 'gCost'");
        target.gCost = finder.castView(view, R.id.g_cost, "field 'gCost'");
        view = finder.findRequiredView(source, R.id.g_up_image, "field 'gUpImage' and method 'onClick'");
        target.gUpImage = finder.castView(view, R.id.g_up_image, "field 'gUpImage'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
              @Override
              public void doClick(
                  android.view.View p0
              ) {
                target.onClick(p0);
              }
            });
        view = finder.findRequiredView(source, R.id.iv2, "field 'iv2'");
        target.iv2 = finder.castView(view, R.id.iv2, "field 'iv2'");
        view = finder.findRequiredView(source, R.id.g_address, "field 'gAddress' and method 'onClick'");
        target.gAddress = finder.castView(view, R.id.g_address, "field 'gAddress'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
              @Override
              public void doClick(
                  android.view.View p0
              ) {
                target.onClick(p0);
              }
            });
        view = finder.findRequiredView(source, R.id.g_type, "field 'gType' and method 'onClick'");
        target.gType = finder.castView(view, R.id.g_type, "field 'gType'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
              @Override
              public void doClick(
                  android.view.View p0
              ) {
                target.onClick(p0);
              }
            });
        // gNext's click runs the form check in onClick before moving on to the next step.
        view = finder.findRequiredView(source, R.id.g_next, "field 'gNext' and method 'onClick'");
        target.gNext = finder.castView(view, R.id.g_next, "field 'gNext'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
              @Override
              public void doClick(
                  android.view.View p0
              ) {
                target.onClick(p0);
              }
            });
        // address and industryTExt are plain text views; onClick reads them to check the address
        // and industry fields, and onResume rewrites industryTExt.
        view = finder.findRequiredView(source, R.id.create_g_address, "field 'address'");
        target.address = finder.castView(view, R.id.create_g_address, "field 'address'");
        view = finder.findRequiredView(source, R.id.industry_text, "field 'industryTExt'");
        target.industryTExt = finder.castView(view, R.id.industry_text, "field 'industryTExt'");
    }

    @Override
    public void reset(T target) {
        // Every field set in inject is nulled here, so the activity stops referencing its views
        // once the binding is reset.
        target.gTitletext = null;
        target.gUrl = null;
        target.gTitleTextView = null;
        target.gImagePreview = null;
        target.gImagePreviewRlp = null;
        target.goGetUrl = null;
        target.iv1 = null;
        target.gMoney = null;
        target.gCost = null;
        target.gUpImage = null;
        target.iv2 = null;
        target.gAddress = null;
        target.gType = null;
        target.gNext = null;
        target.address = null;
        target.industryTExt = null;
    }
}
