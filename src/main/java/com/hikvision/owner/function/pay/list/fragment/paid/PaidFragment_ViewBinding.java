/*
 * Assigns PaidFragment's four view fields from the fragment's view and sends clicks on the
 * time-selector container to onViewClicked; unbind reverses both. Each lookup throws through
 * ButterKnife's Utils if the id is missing or the type is wrong. The container has no field in the
 * fragment, so this class holds it only to detach its listener later. unbind works once; a second
 * call throws.
 */
package com.hikvision.owner.function.pay.list.fragment.paid;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hikvision.owner.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class PaidFragment_ViewBinding implements Unbinder {
    private PaidFragment target;

    /**
     * The only place the time-selector container is kept, since the fragment needs just its click.
     */
    private View selectTimeView;

    @UiThread
    public PaidFragment_ViewBinding(PaidFragment target, View source) {
        this.target = target;

        target.mRvPaid = Utils.findRequiredViewAsType(source, R.id.rv_paid, "field 'mRvPaid'", SwipeMenuRecyclerView.class);
        target.mSrlPaid = Utils.findRequiredViewAsType(source, R.id.srl_paid, "field 'mSrlPaid'", SwipeRefreshLayout.class);
        target.mRlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_paid_empty, "field 'mRlEmpty'", RelativeLayout.class);
        target.mTvSelectedTime = Utils.findRequiredViewAsType(source, R.id.tv_selected_time, "field 'mTvSelectedTime'", TextView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.fl_select_time, "method 'onViewClicked'");
        selectTimeView = view;
        // Debounced, so a double tap on the selector opens one picker, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PaidFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields are nulled, so any second unbind throws instead of repeating
        // the work.
        this.target = null;

        target.mRvPaid = null;
        target.mSrlPaid = null;
        target.mRlEmpty = null;
        target.mTvSelectedTime = null;


        // Detaching the listener stops the container calling onViewClicked on a fragment whose
        // fields are null.
        selectTimeView.setOnClickListener(null);
        selectTimeView = null;
    }
}
