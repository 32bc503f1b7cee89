/*
 * Binds the five view fields of the WeChat account detail screen to the views of its layout, and
 * clears them again. inject finds each view by resource id and casts it to the field's declared
 * type, failing with a message that names the field when the view is absent. reset sets every
 * field back to null.
 */
package com.lanvinia.adwlf.ui.activity.eactivity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanvinia.adwlf.R;
import com.lanvinia.adwlf.view.XCRoundRectImageView;

public class EnWeiXinDetailActivity$$ViewInjector<T extends EnWeiXinDetailActivity>
    implements ButterKnife.Injector<T> {
  /**
   * Each lookup is paired with a cast under the same id, and the quoted field name is only used in
   * the error raised when the view is missing or has the wrong type.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_weixin, "field 'lv_weixin'");
    target.lv_weixin = finder.castView(view, R.id.lv_weixin, "field 'lv_weixin'");
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'iv_avatar'");
    target.iv_avatar = finder.castView(view, R.id.iv_avatar, "field 'iv_avatar'");
    view = finder.findRequiredView(source, R.id.tv_attr, "field 'tv_attr'");
    target.tv_attr = finder.castView(view, R.id.tv_attr, "field 'tv_attr'");
    view = finder.findRequiredView(source, R.id.tv_account, "field 'tv_account'");
    target.tv_account = finder.castView(view, R.id.tv_account, "field 'tv_account'");
    view = finder.findRequiredView(source, R.id.ly_tubiao, "field 'ly_tubiao'");
    target.ly_tubiao = finder.castView(view, R.id.ly_tubiao, "field 'ly_tubiao'");
  }

  /**
   * After reset, any use of these fields before the next inject throws a NullPointerException.
   */
  @Override public void reset(T target) {
    target.lv_weixin = null;
    target.iv_avatar = null;
    target.tv_attr = null;
    target.tv_account = null;
    target.ly_tubiao = null;
  }
}
