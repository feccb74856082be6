/*
 * Finds the toolbar, activity list, empty view and refresh layout of CommunityActActivity by id,
 * assigns them to its fields, and sets them back to null on unbind. The one-argument constructor
 * searches the window's decor view, so setContentView must already have run, as it does in
 * onCreate before ButterKnife.bind.
 */
package com.hikvision.owner.function.communityact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hikvision.owner.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommunityActActivity_ViewBinding implements Unbinder {
  private CommunityActActivity target;

  @UiThread
  public CommunityActActivity_ViewBinding(CommunityActActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommunityActActivity_ViewBinding(CommunityActActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.communityActList = Utils.findRequiredViewAsType(source, R.id.community_act_list, "field 'communityActList'", RecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", LinearLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityActActivity target = this.target;
    // After the first unbind the target is null and its fields are already cleared, so any later
    // call throws instead of touching a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.communityActList = null;
    target.empty = null;
    target.smartRefreshLayout = null;
  }
}
