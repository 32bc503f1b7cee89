/*
 * Binds the interview-booking screen's time, address and "look reporter" TextViews to the
 * activity's fields, and routes clicks on each of them to the activity's single OnClick method.
 * reset undoes the field binding.
 */
package com.lanvinia.adwlf.ui.activity.eactivity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvinia.adwlf.R;

public class EnReporterTimeAndAdressActivity$$ViewInjector<T extends com.lanvinia.adwlf.ui.activity.eactivity.EnReporterTimeAndAdressActivity>
        implements ButterKnife.Injector<T>
{
    /**
     * Each view is looked up with findRequiredView; the description string goes into the error if
     * the id is absent. The view is then cast into its field, and a debouncing listener that
     * ignores rapid repeat clicks forwards to OnClick.
     */
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.act_time_reporter, "field 'actTimeReporter' and method 'OnClick'");
        target.actTimeReporter = finder.castView(view, R.id.act_time_reporter, "field 'actTimeReporter'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View view)
            {
                target.OnClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.act_time_address, "field 'actTimeAddress' and method 'OnClick'");
        target.actTimeAddress = finder.castView(view, R.id.act_time_address, "field 'actTimeAddress'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View view)
            {
                target.OnClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.look_reporter, "field 'lookReporter' and method 'OnClick'");
        target.lookReporter = finder.castView(view, R.id.look_reporter, "field 'lookReporter'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View view)
            {
                target.OnClick(view);
            }
        });
    }

    /**
     * Nulling the three fields stops the activity from holding views after unbinding; the click
     * listeners set in inject are left on the views.
     */
    @Override
    public void reset(T target)
    {
        target.actTimeReporter = null;
        target.actTimeAddress = null;
        target.lookReporter = null;
    }
}
