/*
 * Connects NewDeviceInfoActivity's six annotated fields to views in its layout and routes clicks
 * on the status row and the submit button to onViewClicked. The one-argument constructor searches
 * the activity's decor view. unbind clears the fields and both listeners, and throws
 * IllegalStateException on any call after the first.
 */
package com.hikvision.owner.function.devices.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hikvision.owner.R;

public class NewDeviceInfoActivity_ViewBinding implements Unbinder {
    private NewDeviceInfoActivity target;

    /**
     * Held only so unbind can detach the listeners that the constructor set.
     */
    private View deviceStatusView;
    private View submitView;

    @UiThread
    public NewDeviceInfoActivity_ViewBinding(NewDeviceInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewDeviceInfoActivity_ViewBinding(final NewDeviceInfoActivity target, View source) {
        this.target = target;

        View view;
        // Lookups throw if an id is missing or has the wrong view type; the quoted text names the
        // member in that error.
        target.mIvDeviceInfo = Utils.findRequiredViewAsType(source, R.id.iv_device_info, "field 'mIvDeviceInfo'", ImageView.class);
        target.mTvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'mTvDeviceName'", TextView.class);
        target.mTvDeviceSerial = Utils.findRequiredViewAsType(source, R.id.tv_device_serial, "field 'mTvDeviceSerial'", TextView.class);
        target.mIvDeviceStatus = Utils.findRequiredViewAsType(source, R.id.iv_device_status, "field 'mIvDeviceStatus'", ImageView.class);
        // Views that are both a field and a click source are looked up once and then cast to their
        // field type.
        view = Utils.findRequiredView(source, R.id.ll_device_status, "field 'mLlDeviceStatus' and method 'onViewClicked'");
        target.mLlDeviceStatus = Utils.castView(view, R.id.ll_device_status, "field 'mLlDeviceStatus'", LinearLayout.class);
        deviceStatusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_submit, "field 'mBtSubmit' and method 'onViewClicked'");
        target.mBtSubmit = Utils.castView(view, R.id.bt_submit, "field 'mBtSubmit'", Button.class);
        submitView = view;
        // Debouncing drops repeat taps that arrive before clicks are re-enabled, so one burst of
        // taps cannot start DeviceRetryInfoActivity twice.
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
        NewDeviceInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind fail the null check.
        this.target = null;

        target.mIvDeviceInfo = null;
        target.mTvDeviceName = null;
        target.mTvDeviceSerial = null;
        target.mIvDeviceStatus = null;
        target.mLlDeviceStatus = null;
        target.mBtSubmit = null;

        // Removing the listeners drops their captured reference to the activity.
        deviceStatusView.setOnClickListener(null);
        deviceStatusView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
