/*
 * Butter Knife binding for the fragment's four @BindView fields. The constructor looks up each id
 * in the source view and checks its type, failing if a view is missing or has the wrong type.
 * unbind clears those fields so the fragment no longer holds the views.
 */
package com.hikvision.owner.function.play.alldevice;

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

    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", ClearEditText.class);
    target.recyclerCamera = Utils.findRequiredViewAsType(source, R.id.recycler_camera, "field 'recyclerCamera'", SwipeMenuRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.nodata = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'nodata'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllDeviceFragment target = this.target;
    // A second unbind throws, because target is cleared at the first one before the fields are
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editSearch = null;
    target.recyclerCamera = null;
    target.refreshLayout = null;
    target.nodata = null;
  }
}
