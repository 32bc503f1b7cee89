/*
 * Binds the promotion detail screen's layout views into Generalization_Details and sends its
 * clickable views to one handler. inject finds each view by resource id in source, casts it to the
 * declared field type and stores it on target. For the clickable ids it also installs a listener
 * that passes the clicked view to target.OnClick, whose switch on the view id picks the action.
 * reset clears the stored references again. inject needs the layout to be in place already, which
 * is why the activity calls ButterKnife.inject right after setContentView.
 */
package com.lanvinia.adwlf.ui.activity.enterprise;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvinia.adwlf.R;

/**
 * Typed over any T that extends the activity, so a subclass instance is bound the same way. The
 * fields are assigned directly, so they must stay non-private and in this package, as the
 * activity's are.
 */
public class Generalization_Details$$ViewInjector<T extends Generalization_Details> implements ButterKnife.Injector<T> {

    /**
     * finder hides where views are searched, with source as the root such as the activity itself,
     * and target receives the results. One local view variable is reused for every lookup, so each
     * cast and listener step must follow its own lookup.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws an exception naming the quoted description if the id is missing
        // from the inflated layout. A layout edit that drops any of these ids therefore breaks the
        // screen at injection time instead of leaving a null field.
        view = finder.findRequiredView(source, R.id.tv_dianji_num, "field 'tvDianjiNum'");
        // castView casts to the field's declared type, here TextView, and reports the same
        // description if the layout holds a different widget class. Changing a widget type in the
        // XML needs the field type changed too.
        target.tvDianjiNum = finder.castView(view, R.id.tv_dianji_num, "field 'tvDianjiNum'");
        view = finder.findRequiredView(source, R.id.tv_tuisong_num, "field 'tvTuisongNum'");
        target.tvTuisongNum = finder.castView(view, R.id.tv_tuisong_num, "field 'tvTuisongNum'");
        view = finder.findRequiredView(source, R.id.tv_zhuanfa_num, "field 'tvZhuanfaNum'");
        target.tvZhuanfaNum = finder.castView(view, R.id.tv_zhuanfa_num, "field 'tvZhuanfaNum'");
        view = finder.findRequiredView(source, R.id.tv_baoguang_num, "field 'tvBaoguangNum'");
        target.tvBaoguangNum = finder.castView(view, R.id.tv_baoguang_num, "field 'tvBaoguangNum'");
        view = finder.findRequiredView(source, R.id.g_d_title, "field 'gDTitle'");
        target.gDTitle = finder.castView(view, R.id.g_d_title, "field 'gDTitle'");
        view = finder.findRequiredView(source, R.id.g_d_url, "field 'gDUrl'");
        target.gDUrl = finder.castView(view, R.id.g_d_url, "field 'gDUrl'");
        // The description names both the field and the method because this view is stored and also
        // clickable; the text is used only in error messages.
        view = finder.findRequiredView(source, R.id.g_d_title_text, "field 'gDTitleTextView' and method 'OnClick'");
        target.gDTitleTextView = finder.castView(view, R.id.g_d_title_text, "field 'gDTitleTextView'");
        // Each clickable view gets its own anonymous listener, but all of them call the same
        // target.OnClick. Adding a clickable id therefore needs a matching case in that switch, or
        // the click falls through and does nothing.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
              // p0 is the clicked view itself; OnClick reads its id to choose the branch.
              target.OnClick(p0);
            }
          });
        view = finder.findRequiredView(source, R.id.g_d_url_text, "field 'gDUrlTextView' and method 'OnClick'");
        target.gDUrlTextView = finder.castView(view, R.id.g_d_url_text, "field 'gDUrlTextView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
              target.OnClick(p0);
            }
          });
        // gDImage shows the project picture downloaded in the activity's setText; the upload
        // trigger is the separate g_d_upimage view bound at the end.
        view = finder.findRequiredView(source, R.id.g_d_image, "field 'gDImage'");
        target.gDImage = finder.castView(view, R.id.g_d_image, "field 'gDImage'");
        view = finder.findRequiredView(source, R.id.g_d_cost, "field 'gDCost'");
        target.gDCost = finder.castView(view, R.id.g_d_cost, "field 'gDCost'");
        view = finder.findRequiredView(source, R.id.g_d_starttime, "field 'gDStarttime'");
        target.gDStarttime = finder.castView(view, R.id.g_d_starttime, "field 'gDStarttime'");
        view = finder.findRequiredView(source, R.id.g_d_endtime, "field 'gDEndtime'");
        target.gDEndtime = finder.castView(view, R.id.g_d_endtime, "field 'gDEndtime'");
        view = finder.findRequiredView(source, R.id.g_screenshot, "field 'gScreenshot'");
        target.gScreenshot = finder.castView(view, R.id.g_screenshot, "field 'gScreenshot'");
        // The layout id g_isfans is stored in the field gfans. The id and field names need not
        // match; only the id passed to both calls must.
        view = finder.findRequiredView(source, R.id.g_isfans, "field 'gfans'");
        target.gfans = finder.castView(view, R.id.g_isfans, "field 'gfans'");
        view = finder.findRequiredView(source, R.id.g_d_address, "field 'gDAddress'");
        target.gDAddress = finder.castView(view, R.id.g_d_address, "field 'gDAddress'");
        view = finder.findRequiredView(source, R.id.g_d_age, "field 'gDAge'");
        target.gDAge = finder.castView(view, R.id.g_d_age, "field 'gDAge'");
        view = finder.findRequiredView(source, R.id.g_d_sex, "field 'gDSex'");
        target.gDSex = finder.castView(view, R.id.g_d_sex, "field 'gDSex'");
        view = finder.findRequiredView(source, R.id.g_d_submit, "field 'gDSubmit' and method 'OnClick'");
        target.gDSubmit = finder.castView(view, R.id.g_d_submit, "field 'gDSubmit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
              target.OnClick(p0);
            }
          });
        view = finder.findRequiredView(source, R.id.g_d_repeal, "field 'gDRepeal' and method 'OnClick'");
        target.gDRepeal = finder.castView(view, R.id.g_d_repeal, "field 'gDRepeal'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
              target.OnClick(p0);
            }
          });
        view = finder.findRequiredView(source, R.id.set_startTime, "field 'setStartTime' and method 'OnClick'");
        target.setStartTime = finder.castView(view, R.id.set_startTime, "field 'setStartTime'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
              target.OnClick(p0);
            }
          });
        view = finder.findRequiredView(source, R.id.set_endTime, "field 'setEndTime' and method 'OnClick'");
        target.setEndTime = finder.castView(view, R.id.set_endTime, "field 'setEndTime'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
              target.OnClick(p0);
            }
          });
        view = finder.findRequiredView(source, R.id.set_address, "field 'setAddress' and method 'OnClick'");
        target.setAddress = finder.castView(view, R.id.set_address, "field 'setAddress'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
              target.OnClick(p0);
            }
          });
        // tubiao is the container whose children drawLineChartView replaces with each new chart.
        view = finder.findRequiredView(source, R.id.tubiao, "field 'tubiao'");
        target.tubiao = finder.castView(view, R.id.tubiao, "field 'tubiao'");
        view = finder.findRequiredView(source, R.id.g_d_hits, "field 'gDHits' and method 'OnClick'");
        target.gDHits = finder.castView(view, R.id.g_d_hits, "field 'gDHits'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
              target.OnClick(p0);
            }
          });
        view = finder.findRequiredView(source, R.id.g_d_push, "field 'gDPush' and method 'OnClick'");
        target.gDPush = finder.castView(view, R.id.g_d_push, "field 'gDPush'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
              target.OnClick(p0);
            }
          });
        view = finder.findRequiredView(source, R.id.g_d_relay, "field 'gDRelay' and method 'OnClick'");
        target.gDRelay = finder.castView(view, R.id.g_d_relay, "field 'gDRelay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
              target.OnClick(p0);
            }
          });
        view = finder.findRequiredView(source, R.id.g_d_fans, "field 'gDFans' and method 'OnClick'");
        target.gDFans = finder.castView(view, R.id.g_d_fans, "field 'gDFans'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
              target.OnClick(p0);
            }
          });
        // operation is the bar the activity hides when the project state no longer allows edits,
        // or after a revoke succeeds.
        view = finder.findRequiredView(source, R.id.g_d_operation, "field 'operation'");
        target.operation = finder.castView(view, R.id.g_d_operation, "field 'operation'");
        view = finder.findRequiredView(source, R.id.g_d_st, "field 'gDst'");
        target.gDst = finder.castView(view, R.id.g_d_st, "field 'gDst'");
        view = finder.findRequiredView(source, R.id.gd_etyp_pr, "field 'gdEtyppr' and method 'OnClick'");
        target.gdEtyppr = finder.castView(view, R.id.gd_etyp_pr, "field 'gdEtyppr'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
              target.OnClick(p0);
            }
          });
        view = finder.findRequiredView(source, R.id.gd_industrypr, "field 'gdIndustrypr' and method 'OnClick'");
        target.gdIndustrypr = finder.castView(view, R.id.gd_industrypr, "field 'gdIndustrypr'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
              target.OnClick(p0);
            }
          });
        view = finder.findRequiredView(source, R.id.cgd_etype, "field 'etypetxt'");
        target.etypetxt = finder.castView(view, R.id.cgd_etype, "field 'etypetxt'");
        view = finder.findRequiredView(source, R.id.cgd_industry, "field 'industrytxt'");
        target.industrytxt = finder.castView(view, R.id.cgd_industry, "field 'industrytxt'");
        view = finder.findRequiredView(source, R.id.fuwufei_pl, "field 'fuwutitle'");
        target.fuwutitle = finder.castView(view, R.id.fuwufei_pl, "field 'fuwutitle'");
        view = finder.findRequiredView(source, R.id.g_d_fuwu_cost, "field 'fuwuCost'");
        target.fuwuCost = finder.castView(view, R.id.g_d_fuwu_cost, "field 'fuwuCost'");
        // g_d_perosn is bound both as a field, made visible only when the project has a positive
        // push_role_select, and as a click target that opens the resource list.
        view = finder.findRequiredView(source, R.id.g_d_perosn, "field 'gdPerosn' and method 'OnClick'");
        target.gdPerosn = finder.castView(view, R.id.g_d_perosn, "field 'gdPerosn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
              target.OnClick(p0);
            }
          });
        view = finder.findRequiredView(source, R.id.g_d_perosn_text, "field 'gdPerosnTex'");
        target.gdPerosnTex = finder.castView(view, R.id.g_d_perosn_text, "field 'gdPerosnTex'");
        view = finder.findRequiredView(source, R.id.g_d_perosn_text_yet, "field 'gdPerosnTexyet'");
        target.gdPerosnTexyet = finder.castView(view, R.id.g_d_perosn_text_yet, "field 'gdPerosnTexyet'");
        // This id gets a click listener but no field, so it is the only lookup here whose view is
        // neither stored nor cleared in reset.
        view = finder.findRequiredView(source, R.id.g_d_upimage, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
              target.OnClick(p0);
            }
          });
      }

    /**
     * Nulls every stored view reference so target no longer keeps the view tree reachable through
     * these fields. The click listeners set in inject stay on the views and still point at target.
     */
    @Override public void reset(T target) {
      target.tvDianjiNum = null;
      target.tvTuisongNum = null;
      target.tvZhuanfaNum = null;
      target.tvBaoguangNum = null;
      target.gDTitle = null;
      target.gDUrl = null;
      target.gDTitleTextView = null;
      target.gDUrlTextView = null;
      target.gDImage = null;
      target.gDCost = null;
      target.gDStarttime = null;
      target.gDEndtime = null;
      target.gScreenshot = null;
      target.gfans = null;
      target.gDAddress = null;
      target.gDAge = null;
      target.gDSex = null;
      target.gDSubmit = null;
      target.gDRepeal = null;
      target.setStartTime = null;
      target.setEndTime = null;
      target.setAddress = null;
      target.tubiao = null;
      target.gDHits = null;
      target.gDPush = null;
      target.gDRelay = null;
      target.gDFans = null;
      target.operation = null;
      target.gDst = null;
      target.gdEtyppr = null;
      target.gdIndustrypr = null;
      target.etypetxt = null;
      target.industrytxt = null;
      target.fuwutitle = null;
      target.fuwuCost = null;
      target.gdPerosn = null;
      target.gdPerosnTex = null;
      target.gdPerosnTexyet = null;
    }
  }
