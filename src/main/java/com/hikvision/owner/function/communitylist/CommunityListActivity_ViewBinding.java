/*
 * Binds CommunityListActivity's annotated views and its toolbar back click, and undoes both on
 * unbind. The one-argument constructor searches the window's decor view. Each lookup throws if the
 * id is missing or has the wrong type. unbind may run only once and throws on a second call.
 */
package com.hikvision.owner.function.communitylist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hikvision.owner.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class CommunityListActivity_ViewBinding implements Unbinder {
  private CommunityListActivity target;

  /**
   * Kept so that unbind can detach the click listener it set.
   */
  private View ivToolbarLeftView;

  @UiThread
  public CommunityListActivity_ViewBinding(CommunityListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommunityListActivity_ViewBinding(final CommunityListActivity target, View source) {
    this.target = target;

    View view;
    target.tvToolbarCenter = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_center, "field 'tvToolbarCenter'", TextView.class);
    target.ivToolbarRight = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_right, "field 'ivToolbarRight'", ImageView.class);
    target.tvToolbarRight = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_right, "field 'tvToolbarRight'", TextView.class);
    target.rvDeviceList = Utils.findRequiredViewAsType(source, R.id.rv_device_list, "field 'rvDeviceList'", SwipeMenuRecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_toolbar_left, "method 'onViewClicked'");
    ivToolbarLeftView = view;
    // The debouncing listener ignores clicks that follow a previous one too quickly, so a double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail the null check above.
    this.target = null;

    target.tvToolbarCenter = null;
    target.ivToolbarRight = null;
    target.tvToolbarRight = null;
    target.rvDeviceList = null;
    target.swipeRefreshLayout = null;

    ivToolbarLeftView.setOnClickListener(null);
    ivToolbarLeftView = null;
  }
}
