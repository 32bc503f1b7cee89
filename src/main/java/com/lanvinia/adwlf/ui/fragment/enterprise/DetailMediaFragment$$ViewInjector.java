/*
 * Binds the three views that DetailMediaFragment declares with @InjectView. inject looks up each
 * view by id in the source and casts it into the matching public field of the target. reset clears
 * those fields again so the views are no longer referenced.
 */
package com.lanvinia.adwlf.ui.fragment.enterprise;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.lanvinia.adwlf.R;
import com.lanvinia.adwlf.view.BackGroundView;

import de.hdodenhof.circleimageview.CircleImageView;

public class DetailMediaFragment$$ViewInjector<T extends com.lanvinia.adwlf.ui.fragment.enterprise.DetailMediaFragment> implements ButterKnife.Injector<T>
{
	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source)
	{
		View view;
		// findRequiredView fails with the given field description if the id is absent, so a layout
		// missing any of these three ids cannot be bound.
		view = finder.findRequiredView(source, R.id.iv_logo, "field 'iv_logo'");
		target.iv_logo = finder.castView(view, R.id.iv_logo, "field 'iv_logo'");
		view = finder.findRequiredView(source, R.id.layout_main, "field 'ly_main'");
		target.ly_main = finder.castView(view, R.id.layout_main, "field 'ly_main'");
		view = finder.findRequiredView(source, R.id.iv_bg, "field 'iv_bg'");
		target.iv_bg = finder.castView(view, R.id.iv_bg, "field 'iv_bg'");
	}

	@Override
	public void reset(T target)
	{
		// Nulls every field set by inject, so the target no longer keeps the views reachable.
		target.iv_logo = null;
		target.ly_main = null;
		target.iv_bg = null;
	}
}
