/*
 * Attaches PaySubDetailActivity's list, total-price text and list frame to their layout views, and
 * detaches them again. The one-argument constructor looks them up in the window's decor view.
 * findRequiredViewAsType throws if an id is missing or the view has another type. unbind nulls the
 * three fields and the activity reference; a second call throws because the reference is already
 * null.
 */
package com.hikvision.owner.function.pay.sub;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hikvision.owner.R;

public class PaySubDetailActivity_ViewBinding implements Unbinder {
    private PaySubDetailActivity target;

    @UiThread
    public PaySubDetailActivity_ViewBinding(PaySubDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PaySubDetailActivity_ViewBinding(PaySubDetailActivity target, View source) {
        this.target = target;

        target.mRvDetail = Utils.findRequiredViewAsType(source, R.id.rv_sub_detail, "field 'mRvDetail'", RecyclerView.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_sub_detail_price, "field 'mTvPrice'", TextView.class);
        target.mFlList = Utils.findRequiredViewAsType(source, R.id.fl_list, "field 'mFlList'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PaySubDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvDetail = null;
        target.mTvPrice = null;
        target.mFlList = null;
    }
}
