/*
 * Binds the order-details screen's views to EnReporterOrderDetailsActivity's fields: nine text
 * views for the heading, contact, activity and service details, a QR hint text and the QR image
 * view. inject finds each view by id in the source and casts it to the field's type. No click
 * handlers are attached, so the screen only displays data. reset nulls the same eleven fields so
 * the activity no longer holds the views after it is unbound.
 */
package com.lanvinia.adwlf.ui.activity.eactivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanvinia.adwlf.R;

public  class EnReporterOrderDetailsActivity$$ViewInjector<T extends com.lanvinia.adwlf.ui.activity.eactivity.EnReporterOrderDetailsActivity> implements ButterKnife.Injector<T>
{
  public void inject(final ButterKnife.Finder finder, final T target, Object source)
  {
    View view;
    // 报名信息
    view = finder.findRequiredView(source, R.id.textviewl, "field 'textviewl'");
    target.textviewl = finder.<TextView>castView(view, R.id.textviewl, "field 'textviewl'");
    // 联系人名字
    view = finder.findRequiredView(source, R.id.act_link_name, "field 'actLinkName'");
    target.actLinkName = finder.<TextView>castView(view, R.id.act_link_name, "field 'actLinkName'");
    // 联系人电话
    view = finder.findRequiredView(source, R.id.act_link_phone, "field 'actLinkPhone'");
    target.actLinkPhone = finder.<TextView>castView(view, R.id.act_link_phone, "field 'actLinkPhone'");
    // 活动名称
    view = finder.findRequiredView(source, R.id.act_name, "field 'actName'");
    target.actName = finder.<TextView>castView(view, R.id.act_name, "field 'actName'");
    // 活动时间
    view = finder.findRequiredView(source, R.id.act_time, "field 'actTime'");
    target.actTime = finder.<TextView>castView(view, R.id.act_time, "field 'actTime'");
    // 活动地点
    view = finder.findRequiredView(source, R.id.act_site, "field 'actSite'");
    target.actSite = finder.<TextView>castView(view, R.id.act_site, "field 'actSite'");
    // 活动规模
    view = finder.findRequiredView(source, R.id.act_scale, "field 'actScale'");
    target.actScale = finder.<TextView>castView(view, R.id.act_scale, "field 'actScale'");
    // 活动方向
    view = finder.findRequiredView(source, R.id.act_direction, "field 'actDirection'");
    target.actDirection = finder.<TextView>castView(view, R.id.act_direction, "field 'actDirection'");
    // 服务情况
    view = finder.findRequiredView(source, R.id.act_serve, "field 'actServe'");
    target.actServe = finder.<TextView>castView(view, R.id.act_serve, "field 'actServe'");
    // 二维码提示
    view = finder.findRequiredView(source, R.id.hint_erweima, "field 'hintErweima'");
    target.hintErweima = finder.<TextView>castView(view, R.id.hint_erweima, "field 'hintErweima'");
    // 二维码显示
    view = finder.findRequiredView(source, R.id.sign_tdc, "field 'signTdc'");
    // signTdc is cast to ImageView rather than TextView; a view of another type under this id
    // fails the cast check with an error carrying the same description.
    target.signTdc = finder.<ImageView>castView(view, R.id.sign_tdc, "field 'signTdc'");
  }
  public void reset(T target) {
    target.textviewl = null;
    target.actLinkName = null;
    target.actLinkPhone = null;
    target.actName = null;
    target.actTime = null;
    target.actSite = null;
    target.actScale = null;
    target.actDirection = null;
    target.actServe = null;
    target.hintErweima = null;
    target.signTdc = null;
  }
}
