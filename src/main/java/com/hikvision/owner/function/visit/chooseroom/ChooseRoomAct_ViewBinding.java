/*
 * Connects ChooseRoomAct's three bound fields to views in its layout and clears them again. The
 * one-argument constructor searches the window's decor view. unbind nulls the fields and the
 * stored target, which drops the references to the views.
 */
package com.hikvision.owner.function.visit.chooseroom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hikvision.owner.R;

public class ChooseRoomAct_ViewBinding implements Unbinder {
  private ChooseRoomAct target;

  @UiThread
  public ChooseRoomAct_ViewBinding(ChooseRoomAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseRoomAct_ViewBinding(ChooseRoomAct target, View source) {
    this.target = target;

    // Each lookup needs the ID to exist with the given view type; the quoted field name identifies
    // the field in any resulting error.
    target.list_data = Utils.findRequiredViewAsType(source, R.id.listView, "field 'list_data'", ListView.class);
    target.tv_data = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'tv_data'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseRoomAct target = this.target;
    // target is set to null on the first unbind, so any later call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list_data = null;
    target.tv_data = null;
    target.toolbar = null;
  }
}
