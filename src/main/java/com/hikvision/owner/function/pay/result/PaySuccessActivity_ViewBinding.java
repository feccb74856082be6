/*
 * Connects PaySuccessActivity's two text fields to views in its layout and disconnects them again.
 * The one-argument constructor searches the window's decor view. findRequiredViewAsType throws if
 * an id is missing or the view has another type. unbind clears both fields and the stored
 * activity.
 */
package com.hikvision.owner.function.pay.result;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hikvision.owner.R;

public class PaySuccessActivity_ViewBinding implements Unbinder {
    private PaySuccessActivity target;

    @UiThread
    public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PaySuccessActivity_ViewBinding(PaySuccessActivity target, View source) {
        this.target = target;

        target.mTvPayId = Utils.findRequiredViewAsType(source, R.id.tv_pay_success_id, "field 'mTvPayId'", TextView.class);
        target.mTvPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_pay_success_actual_price, "field 'mTvPayPrice'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PaySuccessActivity target = this.target;
        // A second unbind finds the target already null and throws rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvPayId = null;
        target.mTvPayPrice = null;
    }
}
