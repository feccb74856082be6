/*
 * Binds the three row views of a BuildAdapter.ViewHolder from an inflated row and releases them
 * again. The constructor looks each id up in the source view and casts it to the field's type.
 * unbind drops the holder reference and nulls the fields, so each binding can be released only
 * once.
 */
package com.hikvision.owner.function.building.mybuildings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hikvision.commonlib.widget.image_view.RoundImageView;
import com.hikvision.owner.R;

public class BuildAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BuildAdapter.ViewHolder target;

  @UiThread
  public BuildAdapter$ViewHolder_ViewBinding(BuildAdapter.ViewHolder target, View source) {
    this.target = target;

    target.headerPic = Utils.findRequiredViewAsType(source, R.id.tv_header_pic, "field 'headerPic'", RoundImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'name'", TextView.class);
    target.adress = Utils.findRequiredViewAsType(source, R.id.tv_adress, "field 'adress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuildAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws rather than silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerPic = null;
    target.name = null;
    target.adress = null;
  }
}
