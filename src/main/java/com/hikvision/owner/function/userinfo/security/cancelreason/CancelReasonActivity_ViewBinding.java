/*
 * Connects CancelReasonActivity's seven bound fields and its onViewClicked handler to the layout,
 * and releases them in unbind. The six reason icons and the submit button are looked up and stored
 * on the activity. The submit button and the six ll_reason views each get a debouncing listener
 * that forwards to onViewClicked, which switches on the clicked view's id. Each clickable view is
 * also held in a field here so unbind can clear its listener.
 */
package com.hikvision.owner.function.userinfo.security.cancelreason;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hikvision.owner.R;

public class CancelReasonActivity_ViewBinding implements Unbinder {
    private CancelReasonActivity target;

    /**
     * One field per clickable view, used only by unbind to remove its listener.
     */
    private View viewSubmit;
    private View viewReasonPhone;
    private View viewReasonUse;
    private View viewReasonPrivacy;
    private View viewReasonSurplus;
    private View viewReasonDifficulty;
    private View viewReasonOther;

    @UiThread
    public CancelReasonActivity_ViewBinding(CancelReasonActivity target) {
        // Searches the activity's whole window, so setContentView must already have run, as
        // onCreate does before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CancelReasonActivity_ViewBinding(final CancelReasonActivity target, View source) {
        this.target = target;

        View view;
        // Icons are fetched as ImageView. A missing id or a view of another type fails at bind
        // time, with the quoted field name in the message.
        target.mIvReasonPhone = Utils.findRequiredViewAsType(source, R.id.iv_reason_phone, "field 'mIvReasonPhone'", ImageView.class);
        target.mIvReasonUse = Utils.findRequiredViewAsType(source, R.id.iv_reason_use, "field 'mIvReasonUse'", ImageView.class);
        target.mIvReasonPrivacy = Utils.findRequiredViewAsType(source, R.id.iv_reason_privacy, "field 'mIvReasonPrivacy'", ImageView.class);
        target.mIvReasonSurplus = Utils.findRequiredViewAsType(source, R.id.iv_reason_surplus, "field 'mIvReasonSurplus'", ImageView.class);
        target.mIvReasonDifficulty = Utils.findRequiredViewAsType(source, R.id.iv_reason_difficulty, "field 'mIvReasonDifficulty'", ImageView.class);
        target.mIvReasonOther = Utils.findRequiredViewAsType(source, R.id.iv_reason_other, "field 'mIvReasonOther'", ImageView.class);
        // The submit button is both a field and a click source, so its view is looked up once,
        // cast, stored on the activity, and kept here for unbind.
        view = Utils.findRequiredView(source, R.id.bt_submit, "field 'mBtSubmit' and method 'onViewClicked'");
        target.mBtSubmit = Utils.castView(view, R.id.bt_submit, "field 'mBtSubmit'", Button.class);
        viewSubmit = view;
        // The debouncing listener ignores a click that follows too closely on the previous one, so
        // a quick double tap on submit counts once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Clicks are bound on the ll_reason views rather than on the icons, which get no listener
        // here. onViewClicked therefore switches on these ll ids to pick the index.
        view = Utils.findRequiredView(source, R.id.ll_reason_phone, "method 'onViewClicked'");
        viewReasonPhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_reason_use, "method 'onViewClicked'");
        viewReasonUse = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_reason_privacy, "method 'onViewClicked'");
        viewReasonPrivacy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_reason_surplus, "method 'onViewClicked'");
        viewReasonSurplus = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_reason_difficulty, "method 'onViewClicked'");
        viewReasonDifficulty = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_reason_other, "method 'onViewClicked'");
        viewReasonOther = view;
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
        CancelReasonActivity target = this.target;
        // A second unbind throws. target is nulled before the fields, so the check catches a
        // repeated call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the activity's fields drops its references to the views once unbinding is done.
        target.mIvReasonPhone = null;
        target.mIvReasonUse = null;
        target.mIvReasonPrivacy = null;
        target.mIvReasonSurplus = null;
        target.mIvReasonDifficulty = null;
        target.mIvReasonOther = null;
        target.mBtSubmit = null;

        // Each listener captures the activity, so removing them cuts the views' references back to
        // it.
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
        viewReasonPhone.setOnClickListener(null);
        viewReasonPhone = null;
        viewReasonUse.setOnClickListener(null);
        viewReasonUse = null;
        viewReasonPrivacy.setOnClickListener(null);
        viewReasonPrivacy = null;
        viewReasonSurplus.setOnClickListener(null);
        viewReasonSurplus = null;
        viewReasonDifficulty.setOnClickListener(null);
        viewReasonDifficulty = null;
        viewReasonOther.setOnClickListener(null);
        viewReasonOther = null;
    }
}
