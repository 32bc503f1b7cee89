/*
 * Binds the eight view fields of the Weibo order detail screen to the views of its layout, and
 * clears them again. inject finds each view by resource id and casts it to the field's declared
 * type: text views for the dates, type, title and hints, a web view for the body, a grid for
 * attached pictures and an image view for the qualification file. A missing view stops injection
 * with a message naming the field. reset nulls every field.
 */
package com.lanvinia.adwlf.ui.activity.eactivity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanvinia.adwlf.R;
import com.lanvinia.adwlf.view.MyGridView;

public class EnWeixboOrderDetailsActivity$$ViewInjector<T extends EnWeixboOrderDetailsActivity>
    implements ButterKnife.Injector<T> {
  /**
   * Fields are filled in declaration order. A failure part way through leaves the earlier fields
   * set and the later ones null.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.weibo_start_time, "field 'weiboStartTime'");
    target.weiboStartTime = finder.castView(view, R.id.weibo_start_time, "field 'weiboStartTime'");
    view = finder.findRequiredView(source, R.id.weibo_send_type, "field 'weiboSendType'");
    target.weiboSendType = finder.castView(view, R.id.weibo_send_type, "field 'weiboSendType'");
    view = finder.findRequiredView(source, R.id.weibo_title, "field 'weiboTitle'");
    target.weiboTitle = finder.castView(view, R.id.weibo_title, "field 'weiboTitle'");
    view = finder.findRequiredView(source, R.id.weibo_content, "field 'weiboContent'");
    target.weiboContent = finder.castView(view, R.id.weibo_content, "field 'weiboContent'");
    view = finder.findRequiredView(source, R.id.weibo_images_above, "field 'weiboImagesAbove'");
    target.weiboImagesAbove = finder.castView(view, R.id.weibo_images_above, "field 'weiboImagesAbove'");
    view = finder.findRequiredView(source, R.id.peitu, "field 'peitu'");
    target.peitu = finder.castView(view, R.id.peitu, "field 'peitu'");
    view = finder.findRequiredView(source, R.id.textview_weibohint, "field 'textviewWeiboHint'");
    target.textviewWeiboHint = finder.castView(view, R.id.textview_weibohint, "field 'textviewWeiboHint'");
    view = finder.findRequiredView(source, R.id.qualification_file, "field 'qualificationFile'");
    target.qualificationFile = finder.castView(view, R.id.qualification_file, "field 'qualificationFile'");
  }

  /**
   * Once reset has run, the activity's setData would throw if called again before a new inject,
   * since it uses every field.
   */
  @Override public void reset(T target) {
    target.weiboStartTime = null;
    target.weiboSendType = null;
    target.weiboTitle = null;
    target.weiboContent = null;
    target.weiboImagesAbove = null;
    target.peitu = null;
    target.textviewWeiboHint = null;
    target.qualificationFile = null;
  }
}
