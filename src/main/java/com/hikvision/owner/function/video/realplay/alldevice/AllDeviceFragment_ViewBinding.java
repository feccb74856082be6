/*
 * Connects AllDeviceFragment's four view fields to views found by id under the given root view,
 * and clears them again on unbind.
 */
package com.hikvision.owner.function.video.realplay.alldevice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hikvision.commonlib.widget.edittext.ClearEditText;
import com.hikvision.owner.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class AllDeviceFragment_ViewBinding implements Unbinder {
  private AllDeviceFragment target;

  @UiThread
  public AllDeviceFragment_ViewBinding(AllDeviceFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the layout or the view has another
    // type, so the layout must contain all four views.
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", ClearEditText.class);
    target.recyclerCamera = Utils.findRequiredViewAsType(source, R.id.recycler_camera, "field 'recyclerCamera'", SwipeMenuRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.nodata = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'nodata'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllDeviceFragment target = this.target;
    // A second unbind fails here, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editSearch = null;
    target.recyclerCamera = null;
    target.refreshLayout = null;
    // After this, fragment code that touches these fields gets null, which is why the scroll
    // listener checks editSearch.
    target.nodata = null;
  }
}
