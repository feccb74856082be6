/*
 * Looks up the three views of one community row in the item view and assigns them to the holder's
 * fields, then clears them again on unbind. The constructor must run before any of those fields is
 * read, and unbind may run only once, since a second call throws.
 */
package com.hikvision.owner.function.choosecommunity.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hikvision.owner.R;

public class ChooseCommunityAdapter$RoomVH_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which nulls it to mark this binding as spent.
   */
  private ChooseCommunityAdapter.RoomVH target;

  @UiThread
  public ChooseCommunityAdapter$RoomVH_ViewBinding(ChooseCommunityAdapter.RoomVH target,
      View source) {
    this.target = target;

    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    target.roomname = Utils.findRequiredViewAsType(source, R.id.comunityname, "field 'roomname'", TextView.class);
    target.currenttxt = Utils.findRequiredViewAsType(source, R.id.currenttxt, "field 'currenttxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCommunityAdapter.RoomVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.roomname = null;
    target.currenttxt = null;
  }
}
