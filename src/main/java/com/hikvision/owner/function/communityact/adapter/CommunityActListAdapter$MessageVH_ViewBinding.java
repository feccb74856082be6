/*
 * Connects a list row's view holder to the views inside its layout, and later releases them. The
 * constructor finds each view by resource id in the given source view, checks its type and stores
 * it in the matching holder field. unbind drops the held target first and then nulls each field.
 */
package com.hikvision.owner.function.communityact.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hikvision.owner.R;

public class CommunityActListAdapter$MessageVH_ViewBinding implements Unbinder {
  private CommunityActListAdapter.MessageVH target;

  /**
   * Utils.findRequiredViewAsType throws when an id is absent from source or has another type. A
   * row layout that lacks any of these six views therefore fails here, not later when the row is
   * bound.
   */
  @UiThread
  public CommunityActListAdapter$MessageVH_ViewBinding(CommunityActListAdapter.MessageVH target,
      View source) {
    this.target = target;

    target.imvShow = Utils.findRequiredViewAsType(source, R.id.imv_show, "field 'imvShow'", ImageView.class);
    target.imvState = Utils.findRequiredViewAsType(source, R.id.imv_state, "field 'imvState'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_endtime = Utils.findRequiredViewAsType(source, R.id.tv_endtime, "field 'tv_endtime'", TextView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityActListAdapter.MessageVH target = this.target;
    // A second unbind finds target already null and throws instead of touching the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imvShow = null;
    target.imvState = null;
    target.tvTitle = null;
    target.tv_address = null;
    target.tv_endtime = null;
    target.root = null;
  }
}
