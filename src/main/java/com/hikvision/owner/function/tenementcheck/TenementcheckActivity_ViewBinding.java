/*
 * Binds the three annotated views of TenementcheckActivity by resource id, and clears them again
 * on unbind.
 */
package com.hikvision.owner.function.tenementcheck;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hikvision.owner.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class TenementcheckActivity_ViewBinding implements Unbinder {
  /**
   * Not null from construction until unbind.
   */
  private TenementcheckActivity target;

  @UiThread
  public TenementcheckActivity_ViewBinding(TenementcheckActivity target) {
    // Looks the views up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TenementcheckActivity_ViewBinding(TenementcheckActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has a
    // different type.
    target.tenementCheckList = Utils.findRequiredViewAsType(source, R.id.tenement_check_list, "field 'tenementCheckList'", SwipeMenuRecyclerView.class);
    target.tenementCheckListRefresh = Utils.findRequiredViewAsType(source, R.id.tenement_check_list_refresh, "field 'tenementCheckListRefresh'", SwipeRefreshLayout.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rlEmpty, "field 'rlEmpty'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TenementcheckActivity target = this.target;
    // A second call to unbind throws, because target is set to null below before the fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tenementCheckList = null;
    target.tenementCheckListRefresh = null;
    target.rlEmpty = null;
  }
}
