/*
 * Connects PayListActivity's fields to views in its layout and sends clicks on both radio buttons
 * to onViewClicked, with unbind undoing it. Each lookup goes through ButterKnife's Utils, which
 * throws if the id is missing or the view has the wrong type, so binding fails at once instead of
 * leaving a null field. The two button views are also kept here so their listeners can be removed
 * after the activity's fields are nulled. unbind works once; a second call throws.
 */
package com.hikvision.owner.function.pay.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hikvision.owner.R;

public class PayListActivity_ViewBinding implements Unbinder
{
    private PayListActivity target;

    /**
     * Kept apart from the activity's fields because unbind nulls those first and still needs these
     * views to detach the listeners.
     */
    private View btnUnpaidView, btnPaidView;

    @UiThread
    public PayListActivity_ViewBinding(PayListActivity target)
    {
        // Binding from the decor view lets lookups cover the whole window content the activity
        // set.
        this(target, target.getWindow()
                .getDecorView());
    }

    @UiThread
    public PayListActivity_ViewBinding(final PayListActivity target, View source)
    {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_unpaid, "field 'mBtnUnpaid' and method 'onViewClicked'");
        // castView checks the found view is a RadioButton; the same view then also gets the click
        // listener.
        target.mBtnUnpaid = Utils.castView(view, R.id.btn_unpaid, "field 'mBtnUnpaid'", RadioButton.class);
        btnUnpaidView = view;
        // DebouncingOnClickListener ignores further clicks until it re-enables itself on the next
        // main-thread post, so a rapid double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_paid, "field 'mBtnPaid' and method 'onViewClicked'");
        target.mBtnPaid = Utils.castView(view, R.id.btn_paid, "field 'mBtnPaid'", RadioButton.class);
        btnPaidView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });

        // The underlines are plain Views, so no type check is needed.
        target.vLine1 = Utils.findRequiredView(source, R.id.line1, "field 'vLine1'");
        target.vLine2 = Utils.findRequiredView(source, R.id.line2, "field 'vLine2'");
        target.mVpPay = Utils.findRequiredViewAsType(source, R.id.vp_pay_list, "field 'mVpPay'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        // Nulling target right after this check is what makes a second unbind throw.
        PayListActivity target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mBtnUnpaid = null;
        target.mBtnPaid = null;
        target.vLine1 = null;
        target.vLine2 = null;
        target.mVpPay = null;

        // Removing listeners stops the buttons calling back into an activity whose fields are now
        // null.
        btnUnpaidView.setOnClickListener(null);
        btnUnpaidView = null;
        btnPaidView.setOnClickListener(null);
        btnPaidView = null;
    }
}
