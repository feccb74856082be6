/*
 * Connects the six view fields of an OpenDoorVH holder to child views of its item layout, then
 * clears them again in unbind, so each binding can be undone once.
 */
package com.hikvision.owner.function.opendoor.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hikvision.owner.R;

public class OpenDoorAdapter$OpenDoorVH_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind sets it to null so that a second unbind can be detected.
   */
  private OpenDoorAdapter.OpenDoorVH target;

  @UiThread
  public OpenDoorAdapter$OpenDoorVH_ViewBinding(OpenDoorAdapter.OpenDoorVH target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has another type, and the
    // field name goes into the message.
    target.openDoorName = Utils.findRequiredViewAsType(source, R.id.open_door_name, "field 'openDoorName'", TextView.class);
    target.openDoorAddress = Utils.findRequiredViewAsType(source, R.id.open_door_address, "field 'openDoorAddress'", TextView.class);
    target.openDoorBg = Utils.findRequiredViewAsType(source, R.id.iv_open_door_bg, "field 'openDoorBg'", ImageView.class);
    target.openDoorImg = Utils.findRequiredViewAsType(source, R.id.open_door_img, "field 'openDoorImg'", ImageView.class);
    target.commonlyUsedImg = Utils.findRequiredViewAsType(source, R.id.iv_commonly_used, "field 'commonlyUsedImg'", ImageView.class);
    target.openDoorBtn = Utils.findRequiredViewAsType(source, R.id.open_door_btn, "field 'openDoorBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenDoorAdapter.OpenDoorVH target = this.target;
    // A second unbind on the same binding fails here instead of passing unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind call reaches the check above.
    this.target = null;

    // After this the holder no longer references any of its views.
    target.openDoorName = null;
    target.openDoorAddress = null;
    target.openDoorBg = null;
    target.openDoorImg = null;
    target.commonlyUsedImg = null;
    target.openDoorBtn = null;
  }
}
