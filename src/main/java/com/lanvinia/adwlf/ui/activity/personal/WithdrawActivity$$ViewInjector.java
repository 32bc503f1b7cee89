/*
 * Binds WithdrawActivity's views from a finder and source, then clears them again. inject looks up
 * each id, casts it to the field's declared type and stores it on the target. Seven of the views
 * also get a click listener that forwards to target.onClick, which then switches on the view id.
 * reset nulls the same eleven fields and leaves the listeners on the views as they are.
 */
package com.lanvinia.adwlf.ui.activity.personal;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvinia.adwlf.R;

/**
 * T is bounded by WithdrawActivity so the fields and onClick can be reached directly. The fields
 * have default access, which requires this injector to sit in the same package as the activity.
 */
public class WithdrawActivity$$ViewInjector<T extends WithdrawActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each listener block must follow its own lookup,
        // because it attaches to whatever view the local holds at that moment.
        View view;
        // findRequiredView fails with the given description if the id is absent from the source. A
        // layout missing any of these ids therefore stops injection at that view.
        view = finder.findRequiredView(source, R.id.withdraw_open_web, "field 'openWeb' and method 'onClick'");
        target.openWeb = finder.castView(view, R.id.withdraw_open_web, "field 'openWeb'");
        // DebouncingOnClickListener turns a click into doClick and drops further clicks until the
        // current one has been handled and re-enabled by a post. This keeps a fast double tap, for
        // example on withdraw_affirm, from calling onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.bind_alipay, "field 'bindAlipay' and method 'onClick'");
        target.bindAlipay = finder.castView(view, R.id.bind_alipay, "field 'bindAlipay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.changeBinded_alipayAccount, "field 'changeBindedAlipayAccount' and method 'onClick'");
        target.changeBindedAlipayAccount = finder.castView(view, R.id.changeBinded_alipayAccount, "field 'changeBindedAlipayAccount'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.boption_alipay_img, "field 'boptionAlipayImg' and method 'onClick'");
        target.boptionAlipayImg = finder.castView(view, R.id.boption_alipay_img, "field 'boptionAlipayImg'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // bind_weixin is looked up and stored but gets no listener, matching its absence from the
        // activity's @OnClick id list.
        view = finder.findRequiredView(source, R.id.bind_weixin, "field 'bindWeixin'");
        target.bindWeixin = finder.castView(view, R.id.bind_weixin, "field 'bindWeixin'");
        view = finder.findRequiredView(source, R.id.boption_weixin_img, "field 'boptionWeixinImg' and method 'onClick'");
        target.boptionWeixinImg = finder.castView(view, R.id.boption_weixin_img, "field 'boptionWeixinImg'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // input_number and withdraw_tv_explain are stored without listeners; the activity only
        // reads or writes their text.
        view = finder.findRequiredView(source, R.id.input_number, "field 'inputNumber'");
        target.inputNumber = finder.castView(view, R.id.input_number, "field 'inputNumber'");
        view = finder.findRequiredView(source, R.id.withdraw_tv_explain, "field 'withdrawTvExplain'");
        target.withdrawTvExplain = finder.castView(view, R.id.withdraw_tv_explain, "field 'withdrawTvExplain'");
        view = finder.findRequiredView(source, R.id.withdraw_affirm, "field 'withdrawAffirm' and method 'onClick'");
        target.withdrawAffirm = finder.castView(view, R.id.withdraw_affirm, "field 'withdrawAffirm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.withdraw_look_record, "field 'withdrawLookRecord' and method 'onClick'");
        target.withdrawLookRecord = finder.castView(view, R.id.withdraw_look_record, "field 'withdrawLookRecord'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The balance view comes last and also gets no listener. The activity writes into it from
        // initDate and from the withdraw response.
        view = finder.findRequiredView(source, R.id.withdraw_balance, "field 'balance_money'");
        target.balance_money = finder.castView(view, R.id.withdraw_balance, "field 'balance_money'");
    }

    /**
     * Undoes the binding by clearing fields only. The views still hold listeners, so a click
     * arriving afterward would still call target.onClick.
     */
    @Override
    public void reset(T target) {
        target.openWeb = null;
        target.bindAlipay = null;
        target.changeBindedAlipayAccount = null;
        target.boptionAlipayImg = null;
        target.bindWeixin = null;
        target.boptionWeixinImg = null;
        target.inputNumber = null;
        target.withdrawTvExplain = null;
        target.withdrawAffirm = null;
        target.withdrawLookRecord = null;
        target.balance_money = null;
    }

}
