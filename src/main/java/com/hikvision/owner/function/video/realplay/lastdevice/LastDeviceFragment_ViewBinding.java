/*
 * Wires the fragment's three bound fields to views found by id in the inflated layout, and clears
 * them again on unbind. The lookup fails if a view is missing or has another type.
 */
package com.hikvision.owner.function.video.realplay.lastdevice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hikvision.owner.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class LastDeviceFragment_ViewBinding implements Unbinder {
  private LastDeviceFragment target;

  @UiThread
  public LastDeviceFragment_ViewBinding(LastDeviceFragment target, View source) {
    this.target = target;

    target.recyclerCamera = Utils.findRequiredViewAsType(source, R.id.recycler_camera, "field 'recyclerCamera'", SwipeMenuRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.nodata = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'nodata'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LastDeviceFragment target = this.target;
    // A second unbind throws, because target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the view fields are nulled, so the binding no longer refers to the fragment.
    this.target = null;

    target.recyclerCamera = null;
    target.refreshLayout = null;
    target.nodata = null;
  }
}
