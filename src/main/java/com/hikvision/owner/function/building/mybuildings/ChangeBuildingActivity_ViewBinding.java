/*
 * Connects ChangeBuildingActivity's toolbar, swipe list and refresh layout to its layout views,
 * and routes clicks on the addBuild view to onViewClicked. The one-argument constructor searches
 * the activity window's decor view. unbind nulls the three fields and detaches the click listener,
 * and it can run only once.
 */
package com.hikvision.owner.function.building.mybuildings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hikvision.owner.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class ChangeBuildingActivity_ViewBinding implements Unbinder {
  private ChangeBuildingActivity target;

  /**
   * Kept so that unbind can remove the click listener installed here.
   */
  private View addBuildView;

  @UiThread
  public ChangeBuildingActivity_ViewBinding(ChangeBuildingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeBuildingActivity_ViewBinding(final ChangeBuildingActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvDevice = Utils.findRequiredViewAsType(source, R.id.rv_device, "field 'rvDevice'", SwipeMenuRecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.addBuild, "method 'onViewClicked'");
    addBuildView = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks that follow too quickly after an
    // accepted one, so a double tap starts AddBuildingActivity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeBuildingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any further unbind call throw.
    this.target = null;

    target.toolbar = null;
    target.rvDevice = null;
    target.swipeRefreshLayout = null;

    addBuildView.setOnClickListener(null);
    addBuildView = null;
  }
}
