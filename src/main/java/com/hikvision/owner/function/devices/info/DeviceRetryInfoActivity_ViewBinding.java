/*
 * Connects DeviceRetryInfoActivity's annotated fields to views in its layout and routes clicks on
 * the status row, the Wi-Fi button and the retry button to onViewClicked. The one-argument
 * constructor searches the activity's decor view. unbind clears the seven view fields and the
 * three click listeners, and throws IllegalStateException on any call after the first.
 */
package com.hikvision.owner.function.devices.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hikvision.owner.R;

public class DeviceRetryInfoActivity_ViewBinding implements Unbinder {
    private DeviceRetryInfoActivity target;

    /**
     * These three click-source views are kept only so unbind can detach their listeners.
     */
    private View wifiView;
    private View deviceStatusView;
    private View retryView;

    @UiThread
    public DeviceRetryInfoActivity_ViewBinding(DeviceRetryInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DeviceRetryInfoActivity_ViewBinding(final DeviceRetryInfoActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or the view has another type; the
        // quoted text names the member in that error.
        target.mTvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'mTvDeviceName'", TextView.class);
        target.mTvDeviceSerial = Utils.findRequiredViewAsType(source, R.id.tv_device_serial, "field 'mTvDeviceSerial'", TextView.class);
        target.mIvDeviceConnectType = Utils.findRequiredViewAsType(source, R.id.iv_device_status, "field 'mIvDeviceConnectType'", ImageView.class);
        target.mTvDeviceOffline = Utils.findRequiredViewAsType(source, R.id.tv_device_offline, "field 'mTvDeviceOffline'", TextView.class);
        // The status row is both a field and a click source, so it is looked up once and then cast
        // to LinearLayout.
        view = Utils.findRequiredView(source, R.id.ll_device_status, "field 'mLlDeviceStatus' and method 'onViewClicked'");
        target.mLlDeviceStatus = Utils.castView(view, R.id.ll_device_status, "field 'mLlDeviceStatus'", LinearLayout.class);
        deviceStatusView = view;
        // Every listener forwards to the same onViewClicked, which tells the sources apart by view
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvDeviceExist = Utils.findRequiredViewAsType(source, R.id.tv_device_exist, "field 'mTvDeviceExist'", TextView.class);
        target.mTvApTip = Utils.findRequiredViewAsType(source, R.id.tv_ap_tip, "field 'mTvApTip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bt_wifi, "method 'onViewClicked'");
        wifiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_retry, "method 'onViewClicked'");
        retryView = view;
        // Debouncing drops repeat taps that arrive before clicks are re-enabled, which keeps one
        // burst of taps from posting several AddDevice events.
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
        DeviceRetryInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind fail the null check.
        this.target = null;

        target.mTvDeviceName = null;
        target.mTvDeviceSerial = null;
        target.mIvDeviceConnectType = null;
        target.mTvDeviceOffline = null;
        target.mLlDeviceStatus = null;
        target.mTvDeviceExist = null;
        target.mTvApTip = null;

        // The anonymous listeners capture the activity, so removing them releases that reference
        // from the views.
        deviceStatusView.setOnClickListener(null);
        deviceStatusView = null;
        wifiView.setOnClickListener(null);
        wifiView = null;
        retryView.setOnClickListener(null);
        retryView = null;
    }
}
