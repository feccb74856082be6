/*
 * Assigns DeviceManagerActivity's four bound view fields from a root view and sets them back to
 * null on unbind. The one-argument constructor uses the activity's window decor view as the root.
 * A root passed to the other constructor must contain all four ids with the expected view types,
 * or binding fails.
 */
package com.hikvision.owner.function.devices.manager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hikvision.owner.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class DeviceManagerActivity_ViewBinding implements Unbinder {
    private DeviceManagerActivity target;

    @UiThread
    public DeviceManagerActivity_ViewBinding(DeviceManagerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DeviceManagerActivity_ViewBinding(DeviceManagerActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is absent or the view is not of the given class,
        // and it names the field in the error.
        target.mSrDeviceManager = Utils.findRequiredViewAsType(source, R.id.sr_device_manager, "field 'mSrDeviceManager'", SwipeRefreshLayout.class);
        target.mLvDevice = Utils.findRequiredViewAsType(source, R.id.lv_device_manager, "field 'mLvDevice'", SwipeMenuRecyclerView.class);
        target.mRlDeviceEmpty = Utils.findRequiredViewAsType(source, R.id.rl_device_empty, "field 'mRlDeviceEmpty'", RelativeLayout.class);
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying target to a local before clearing the field lets the nulling below still reach
        // the activity. Calling unbind a second time throws.
        DeviceManagerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSrDeviceManager = null;
        target.mLvDevice = null;
        target.mRlDeviceEmpty = null;
        target.mEtSearch = null;
    }
}
