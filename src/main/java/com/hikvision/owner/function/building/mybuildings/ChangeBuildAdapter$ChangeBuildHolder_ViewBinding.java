/*
 * Binds a ChangeBuildHolder's avatar, name and address fields from a row view and releases them
 * again. The constructor resolves each id in the source view and casts it to TextView, so
 * tv_header_pic has to be a TextView in this layout. unbind clears the holder reference first and
 * then the fields.
 */
package com.hikvision.owner.function.building.mybuildings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hikvision.owner.R;

public class ChangeBuildAdapter$ChangeBuildHolder_ViewBinding implements Unbinder {
  private ChangeBuildAdapter.ChangeBuildHolder target;

  @UiThread
  public ChangeBuildAdapter$ChangeBuildHolder_ViewBinding(ChangeBuildAdapter.ChangeBuildHolder target,
      View source) {
    this.target = target;

    target.headerPic = Utils.findRequiredViewAsType(source, R.id.tv_header_pic, "field 'headerPic'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'name'", TextView.class);
    target.adress = Utils.findRequiredViewAsType(source, R.id.tv_adress, "field 'adress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeBuildAdapter.ChangeBuildHolder target = this.target;
    // Guards against a second unbind, which would otherwise run on a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerPic = null;
    target.name = null;
    target.adress = null;
  }
}
