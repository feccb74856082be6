/*
 * Wires CancelAgreementActivity's bound fields and its onViewClicked handler to views in the
 * layout, and undoes that in unbind. The one-argument constructor searches the activity window's
 * decor view. The tip, checkbox and submit views are stored on the activity. The checkbox, the
 * submit button and the agreement text each get a debouncing listener that forwards the click to
 * onViewClicked. These three clickable views are also kept here so unbind can remove their
 * listeners.
 */
package com.hikvision.owner.function.userinfo.security.cancelagreement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hikvision.owner.R;

public class CancelAgreementActivity_ViewBinding implements Unbinder {
    private CancelAgreementActivity target;

    /**
     * Held only so unbind can clear the listeners set on these views.
     */
    private View viewSelect;
    private View viewSubmit;
    private View viewAgreement;

    @UiThread
    public CancelAgreementActivity_ViewBinding(CancelAgreementActivity target) {
        // Searches the whole window, so the content view must already be set, as onCreate does
        // before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CancelAgreementActivity_ViewBinding(final CancelAgreementActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of the wrong type fails here, and the quoted field name appears
        // in the error message.
        target.mTvRefuseTip = Utils.findRequiredViewAsType(source, R.id.tv_refuse_tip, "field 'mTvRefuseTip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_select, "field 'mIvSelect' and method 'onViewClicked'");
        target.mIvSelect = Utils.castView(view, R.id.iv_select, "field 'mIvSelect'", ImageView.class);
        viewSelect = view;
        // The debouncing listener ignores a click that follows too closely on the previous one, so
        // a quick double tap counts once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_submit, "field 'mBtSubmit' and method 'onViewClicked'");
        target.mBtSubmit = Utils.castView(view, R.id.bt_submit, "field 'mBtSubmit'", Button.class);
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The agreement text has no field on the activity; only its click is bound.
        view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onViewClicked'");
        viewAgreement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CancelAgreementActivity target = this.target;
        // A second unbind throws. target is cleared first, so the check catches a repeated call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvRefuseTip = null;
        target.mIvSelect = null;
        target.mBtSubmit = null;

        // The listeners capture the activity, so removing them drops the views' references back to
        // it.
        viewSelect.setOnClickListener(null);
        viewSelect = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
        viewAgreement.setOnClickListener(null);
        viewAgreement = null;
    }
}
