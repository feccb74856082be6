/*
 * Binds the three view fields of CommunityAdapter.CommunityVH to views found by id under the row
 * layout, and clears them again on unbind. The constructor must run on the UI thread before the
 * holder's fields are read. unbind may run only once, because a second call throws.
 */
package com.hikvision.owner.function.community.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hikvision.owner.R;
import com.hikvision.owner.function.community.adapter.CommunityAdapter.CommunityVH;

public class CommunityAdapter$CommunityVH_ViewBinding implements Unbinder {
  private CommunityVH target;

  @UiThread
  public CommunityAdapter$CommunityVH_ViewBinding(CommunityVH target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a wrong view class fails the binding here
    // instead of leaving a null field for later.
    target.root = Utils.findRequiredViewAsType(source, R.id.item_root, "field 'root'", RelativeLayout.class);
    target.communityRegion = Utils.findRequiredViewAsType(source, R.id.community_region, "field 'communityRegion'", TextView.class);
    target.communityName = Utils.findRequiredViewAsType(source, R.id.community_name, "field 'communityName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.communityRegion = null;
    target.communityName = null;
  }
}
