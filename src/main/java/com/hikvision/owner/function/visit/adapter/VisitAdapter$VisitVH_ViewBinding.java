/*
 * Finds the six views of a visit row in an inflated view and stores them on a
 * VisitAdapter.VisitVH: the visitor name, gender icon, address, status text and the two buttons.
 * unbind nulls all six again. ButterKnife.bind in VisitVH's constructor creates this binding, and
 * unbind may run only once per binding.
 */
package com.hikvision.owner.function.visit.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hikvision.owner.R;

public class VisitAdapter$VisitVH_ViewBinding implements Unbinder {
  private VisitAdapter.VisitVH target;

  @UiThread
  public VisitAdapter$VisitVH_ViewBinding(VisitAdapter.VisitVH target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, so the row layout
    // must contain all six views.
    target.visitor_name = Utils.findRequiredViewAsType(source, R.id.visitor_name, "field 'visitor_name'", TextView.class);
    target.gender = Utils.findRequiredViewAsType(source, R.id.gender, "field 'gender'", ImageView.class);
    target.houseaddress = Utils.findRequiredViewAsType(source, R.id.houseaddress, "field 'houseaddress'", TextView.class);
    target.time_status = Utils.findRequiredViewAsType(source, R.id.time_status, "field 'time_status'", TextView.class);
    target.pic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'pic'", Button.class);
    target.re_order = Utils.findRequiredViewAsType(source, R.id.re_order, "field 're_order'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitAdapter.VisitVH target = this.target;
    // A second call to unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.visitor_name = null;
    target.gender = null;
    target.houseaddress = null;
    target.time_status = null;
    target.pic = null;
    target.re_order = null;
  }
}
