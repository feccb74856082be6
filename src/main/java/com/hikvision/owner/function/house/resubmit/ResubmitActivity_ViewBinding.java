/*
 * Binds ResubmitActivity's annotated view fields to the views found under a root view, and clears
 * them again on unbind. The one-argument constructor uses the activity window's decor view as that
 * root. Each lookup throws an exception that names the field if the id is missing or the view has
 * the wrong type. Unbinding works once: it drops the target reference and then nulls every field
 * that was bound.
 */
package com.hikvision.owner.function.house.resubmit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hikvision.commonlib.widget.edittext.OptionItemView;
import com.hikvision.owner.R;

public class ResubmitActivity_ViewBinding implements Unbinder {
  private ResubmitActivity target;

  @UiThread
  public ResubmitActivity_ViewBinding(ResubmitActivity target) {
    // Searching from the decor view covers the whole window, which must already hold the layout,
    // so setContentView has to run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResubmitActivity_ViewBinding(ResubmitActivity target, View source) {
    this.target = target;

    target.toolbarLeft = Utils.findRequiredViewAsType(source, R.id.toolbar_left, "field 'toolbarLeft'", ImageView.class);
    target.toolbarCenter = Utils.findRequiredViewAsType(source, R.id.toolbar_center, "field 'toolbarCenter'", TextView.class);
    target.toolbarRight = Utils.findRequiredViewAsType(source, R.id.toolbar_right, "field 'toolbarRight'", ImageView.class);
    target.oivChooseBuilding = Utils.findRequiredViewAsType(source, R.id.oiv_choose_building, "field 'oivChooseBuilding'", OptionItemView.class);
    target.oivChooseBuildingHouseNum = Utils.findRequiredViewAsType(source, R.id.oiv_choose_building_house_num, "field 'oivChooseBuildingHouseNum'", OptionItemView.class);
    target.oivChooseIdentity = Utils.findRequiredViewAsType(source, R.id.oiv_choose_identity, "field 'oivChooseIdentity'", OptionItemView.class);
    target.houseCheckState = Utils.findRequiredViewAsType(source, R.id.house_check_state, "field 'houseCheckState'", TextView.class);
    target.oivRentStartTime = Utils.findRequiredViewAsType(source, R.id.oiv_rent_start_time, "field 'oivRentStartTime'", OptionItemView.class);
    target.oivRentEndTime = Utils.findRequiredViewAsType(source, R.id.oiv_rent_end_time, "field 'oivRentEndTime'", OptionItemView.class);
    target.tvResubmit = Utils.findRequiredViewAsType(source, R.id.tvResubmit, "field 'tvResubmit'", Button.class);
    target.oivRentEnterTime = Utils.findRequiredViewAsType(source, R.id.oivRentEnterTime, "field 'oivRentEnterTime'", OptionItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResubmitActivity target = this.target;
    // A second unbind call throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding no longer holds the activity even
    // though the local copy is still used below.
    this.target = null;

    target.toolbarLeft = null;
    target.toolbarCenter = null;
    target.toolbarRight = null;
    target.oivChooseBuilding = null;
    target.oivChooseBuildingHouseNum = null;
    target.oivChooseIdentity = null;
    target.houseCheckState = null;
    target.oivRentStartTime = null;
    target.oivRentEndTime = null;
    target.tvResubmit = null;
    target.oivRentEnterTime = null;
  }
}
