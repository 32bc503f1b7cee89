/*
 * Binds the nine view fields of the WeChat order detail screen to the views of its layout, and
 * clears them again. inject finds each view by resource id and casts it to the field's declared
 * type: text views for the date, position type, title and three hint labels, image views for the
 * cover and qualification pictures, and a web view for the body text. A missing view stops
 * injection with a message naming the field. reset nulls every field.
 */
package com.lanvinia.adwlf.ui.activity.eactivity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanvinia.adwlf.R;

public class EnWeixinOrderDetailsActivity$$ViewInjector<T extends EnWeixinOrderDetailsActivity>
    implements ButterKnife.Injector<T> {
  /**
   * The id passed to castView must match the one just looked up, because it is only used to word
   * the error when the found view has a different type.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.weixin_start_time, "field 'weixinStartTime'");
    target.weixinStartTime = finder.castView(view, R.id.weixin_start_time, "field 'weixinStartTime'");
    view = finder.findRequiredView(source, R.id.optin_type, "field 'optinType'");
    target.optinType = finder.castView(view, R.id.optin_type, "field 'optinType'");
    view = finder.findRequiredView(source, R.id.weixin_title, "field 'weixinTitle'");
    target.weixinTitle = finder.castView(view, R.id.weixin_title, "field 'weixinTitle'");
    view = finder.findRequiredView(source, R.id.textview_imagehint, "field 'textviewImagehint'");
    target.textviewImagehint = finder.castView(view, R.id.textview_imagehint, "field 'textviewImagehint'");
    view = finder.findRequiredView(source, R.id.weixin_image, "field 'weixinImage'");
    target.weixinImage = finder.castView(view, R.id.weixin_image, "field 'weixinImage'");
    view = finder.findRequiredView(source, R.id.textview_chint, "field 'textviewChint'");
    target.textviewChint = finder.castView(view, R.id.textview_chint, "field 'textviewChint'");
    view = finder.findRequiredView(source, R.id.weixin_context, "field 'weixinContext'");
    target.weixinContext = finder.castView(view, R.id.weixin_context, "field 'weixinContext'");
    view = finder.findRequiredView(source, R.id.textview_imageuhint, "field 'textviewImageuhint'");
    target.textviewImageuhint = finder.castView(view, R.id.textview_imageuhint, "field 'textviewImageuhint'");
    view = finder.findRequiredView(source, R.id.qualification_pic, "field 'qualificationPic'");
    target.qualificationPic = finder.castView(view, R.id.qualification_pic, "field 'qualificationPic'");
  }

  /**
   * After reset, setData in the activity would fail on its first view access until the views are
   * injected again.
   */
  @Override public void reset(T target) {
    target.weixinStartTime = null;
    target.optinType = null;
    target.weixinTitle = null;
    target.textviewImagehint = null;
    target.weixinImage = null;
    target.textviewChint = null;
    target.weixinContext = null;
    target.textviewImageuhint = null;
    target.qualificationPic = null;
  }
}
