/*
 * Connects ApInfoActivity's annotated fields and its click handler to views in the activity's
 * layout, and undoes that on unbind. The constructor looks up each required view by id, assigns it
 * into the activity's package-visible fields, and puts a debounced listener on the submit button
 * that forwards the click to onViewClicked. unbind nulls those fields and detaches the listener.
 */
package com.hikvision.owner.function.devices.ap;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hikvision.owner.R;

public class ApInfoActivity_ViewBinding implements Unbinder {

    private ApInfoActivity target;

    private View submitView;


    @UiThread
    public ApInfoActivity_ViewBinding(ApInfoActivity target) {
        // Searches from the window's decor view, so the content view must already be set;
        // ApInfoActivity calls setContentView before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ApInfoActivity_ViewBinding(final ApInfoActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is absent or the view has a different type; the
        // quoted text names the field in that error.
        target.mIvDeviceReset = Utils.findRequiredViewAsType(source, R.id.iv_device_reset,"field 'mIvDeviceReset'", ImageView.class);
        target.mTvResetTip = Utils.findRequiredViewAsType(source, R.id.tv_reset_tip,"field 'mTvResetTip'", TextView.class);
        target.mTvResetTip2 = Utils.findRequiredViewAsType(source, R.id.tv_reset_tip2,"field 'mTvResetTip2'", TextView.class);
        target.mTvWifiName = Utils.findRequiredViewAsType(source, R.id.tv_wifi_name,"field 'mTvWifiName'", TextView.class);
        target.mTvWifiPwd = Utils.findRequiredViewAsType(source, R.id.tv_wifi_pwd,"field 'mTvWifiPwd'", TextView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.bt_submit, "method 'onViewClicked'");
        // Kept so unbind can remove the listener from the same view later.
        submitView = view;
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
        ApInfoActivity target = this.target;
        // target is nulled on the first unbind, so a second call throws here instead of passing
        // silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mIvDeviceReset = null;
        target.mTvResetTip = null;
        target.mTvResetTip2 = null;
        target.mTvWifiName = null;
        target.mTvWifiPwd = null;

        submitView.setOnClickListener(null);
        submitView = null;
    }
}
