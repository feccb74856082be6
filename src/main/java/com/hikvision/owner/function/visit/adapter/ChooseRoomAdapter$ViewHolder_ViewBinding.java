/*
 * Finds the row's name TextView in an inflated view and stores it on a
 * ChooseRoomAdapter.ViewHolder; unbind nulls it again and throws if called a second time.
 */
package com.hikvision.owner.function.visit.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hikvision.owner.R;

public class ChooseRoomAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChooseRoomAdapter.ViewHolder target;

  @UiThread
  public ChooseRoomAdapter$ViewHolder_ViewBinding(ChooseRoomAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if the layout lacks tv_name or that view is not a TextView.
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseRoomAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
  }
}
