/*
 * Binds the four views of a people-list row into a BuildPeopleAdapter.ViewHolder by resource id,
 * and unbind clears them again. findRequiredViewAsType throws if an id is missing from the row
 * layout or the view has the wrong type, and the quoted field name goes into that error message.
 */
package com.hikvision.owner.function.building.buildingmember;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hikvision.commonlib.widget.button.RoundButton;
import com.hikvision.owner.R;

public class BuildPeopleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BuildPeopleAdapter.ViewHolder target;

  @UiThread
  public BuildPeopleAdapter$ViewHolder_ViewBinding(BuildPeopleAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_role = Utils.findRequiredViewAsType(source, R.id.tv_role, "field 'tv_role'", RoundButton.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'name'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuildPeopleAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding stops referencing the holder even though the
    // fields are cleared afterwards.
    this.target = null;

    target.tv_role = null;
    target.name = null;
    target.phone = null;
    target.delete = null;
  }
}
