/*
 * Binds the views of EnpriseInfoActivity's layout to its fields and attaches its click handler,
 * using ButterKnife's Finder to look each view up by resource id within the given source. inject
 * looks up twenty-two views in turn, casts each to its field's type and stores it on the target.
 * Six of them also get a debouncing listener that forwards to the target's single onClick(View).
 * reset clears the same fields so the target stops holding the views. inject must run after the
 * layout has been set, because every lookup is required.
 */
package com.lanvinia.adwlf.ui.activity.eactivity;

import android.support.percent.PercentRelativeLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvinia.adwlf.R;

/**
 * Typed on T so an EnpriseInfoActivity or any subclass can be injected; the fields are assigned
 * directly, which works because they are package-private and this class is in the same package.
 */
public class EnpriseInfoActivity$$ViewInjector<T extends EnpriseInfoActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error quoting the description string when the id is absent
    // from source, so a layout missing any of these ids stops injection at that view; the one
    // local view variable is reused for every lookup.
    view = finder.findRequiredView(source, R.id.namehint, "field 'namehint'");
    // castView converts the found view to the field's declared type, here TextView, and reports
    // the field name if the view is of another kind.
    target.namehint = finder.castView(view, R.id.namehint, "field 'namehint'");
    view = finder.findRequiredView(source, R.id.e_name, "field 'eName'");
    target.eName = finder.castView(view, R.id.e_name, "field 'eName'");
    view = finder.findRequiredView(source, R.id.dizhihint, "field 'dizhihint'");
    target.dizhihint = finder.castView(view, R.id.dizhihint, "field 'dizhihint'");
    view = finder.findRequiredView(source, R.id.e_address, "field 'eAddress'");
    target.eAddress = finder.castView(view, R.id.e_address, "field 'eAddress'");
    view = finder.findRequiredView(source, R.id.lianxirenhint, "field 'lianxirenhint'");
    target.lianxirenhint = finder.castView(view, R.id.lianxirenhint, "field 'lianxirenhint'");
    view = finder.findRequiredView(source, R.id.e_linkman, "field 'eLinkman'");
    target.eLinkman = finder.castView(view, R.id.e_linkman, "field 'eLinkman'");
    view = finder.findRequiredView(source, R.id.dianhuahint, "field 'dianhuahint'");
    target.dianhuahint = finder.castView(view, R.id.dianhuahint, "field 'dianhuahint'");
    view = finder.findRequiredView(source, R.id.e_linkman_phone, "field 'eLinkmanPhone'");
    target.eLinkmanPhone = finder.castView(view, R.id.e_linkman_phone, "field 'eLinkmanPhone'");
    view = finder.findRequiredView(source, R.id.hangyehint, "field 'hangyehint'");
    target.hangyehint = finder.castView(view, R.id.hangyehint, "field 'hangyehint'");
    view = finder.findRequiredView(source, R.id.iv1, "field 'iv1'");
    target.iv1 = finder.castView(view, R.id.iv1, "field 'iv1'");
    view = finder.findRequiredView(source, R.id.e_trade, "field 'eTrade'");
    target.eTrade = finder.castView(view, R.id.e_trade, "field 'eTrade'");
    // The description names both the field and the method because this view is also a click
    // target; its clicks go to onClick, which picks the action by view id.
    view = finder.findRequiredView(source, R.id.into_select_trade, "field 'intoSelectTrade' and method 'onClick'");
    target.intoSelectTrade = finder.castView(view, R.id.into_select_trade, "field 'intoSelectTrade'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so rapid double taps reach onClick once; target is final so the listener can
    // capture it.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.camera, "field 'camera' and method 'onClick'");
    target.camera = finder.castView(view, R.id.camera, "field 'camera'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.zhizhaohaohint, "field 'zhizhaohaohint'");
    target.zhizhaohaohint = finder.castView(view, R.id.zhizhaohaohint, "field 'zhizhaohaohint'");
    view = finder.findRequiredView(source, R.id.e_permit_num, "field 'ePermitNum'");
    target.ePermitNum = finder.castView(view, R.id.e_permit_num, "field 'ePermitNum'");
    view = finder.findRequiredView(source, R.id.go_cre, "field 'goCre' and method 'onClick'");
    target.goCre = finder.castView(view, R.id.go_cre, "field 'goCre'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.go_album, "field 'goAlbum' and method 'onClick'");
    target.goAlbum = finder.castView(view, R.id.go_album, "field 'goAlbum'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.no_photo, "field 'noPhoto' and method 'onClick'");
    target.noPhoto = finder.castView(view, R.id.no_photo, "field 'noPhoto'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // getPhoto gets no listener; onClick only changes its visibility.
    view = finder.findRequiredView(source, R.id.get_photo, "field 'getPhoto'");
    target.getPhoto = finder.castView(view, R.id.get_photo, "field 'getPhoto'");
    view = finder.findRequiredView(source, R.id.submit_e_info, "field 'submitEInfo' and method 'onClick'");
    target.submitEInfo = finder.castView(view, R.id.submit_e_info, "field 'submitEInfo'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.hangye_info, "field 'hangyeInfo'");
    target.hangyeInfo = finder.castView(view, R.id.hangye_info, "field 'hangyeInfo'");
    // The field is named qq but is bound to the e_linkman_qq id.
    view = finder.findRequiredView(source, R.id.e_linkman_qq, "field 'qq'");
    target.qq = finder.castView(view, R.id.e_linkman_qq, "field 'qq'");
  }

  /**
   * Nulls all twenty-two fields set in inject; the click listeners stay attached to the views
   * themselves.
   */
  @Override public void reset(T target) {
    target.namehint = null;
    target.eName = null;
    target.dizhihint = null;
    target.eAddress = null;
    target.lianxirenhint = null;
    target.eLinkman = null;
    target.dianhuahint = null;
    target.eLinkmanPhone = null;
    target.hangyehint = null;
    target.iv1 = null;
    target.eTrade = null;
    target.intoSelectTrade = null;
    target.camera = null;
    target.zhizhaohaohint = null;
    target.ePermitNum = null;
    target.goCre = null;
    target.goAlbum = null;
    target.noPhoto = null;
    target.getPhoto = null;
    target.submitEInfo = null;
    target.hangyeInfo = null;
    target.qq = null;
  }
}
