/*
 * Binds the tv_name text view in a list row to the ViewHolder's name field. unbind clears it and
 * may run only once.
 */
package com.hikvision.owner.function.register.checkbuild;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hikvision.owner.R;

public class CheckFloorAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CheckFloorAdapter.ViewHolder target;

  @UiThread
  public CheckFloorAdapter$ViewHolder_ViewBinding(CheckFloorAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckFloorAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
  }
}
