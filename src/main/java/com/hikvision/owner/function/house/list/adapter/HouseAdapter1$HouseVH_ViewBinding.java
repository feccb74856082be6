/*
 * Binds the eight view fields of HouseAdapter1.HouseVH to the views of one row layout, and clears
 * them again. The constructor runs when HouseVH calls ButterKnife.bind, and unbind is the matching
 * teardown. After unbind, the holder's fields are null, so row code must not touch them.
 */
package com.hikvision.owner.function.house.list.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hikvision.owner.R;

public class HouseAdapter1$HouseVH_ViewBinding implements Unbinder {
  /**
   * Holder being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private HouseAdapter1.HouseVH target;

  @UiThread
  public HouseAdapter1$HouseVH_ViewBinding(HouseAdapter1.HouseVH target, View source) {
    this.target = target;

    // Each lookup searches source for the id and fails with an error naming the quoted field if
    // the view is missing or has another type, so the layout must contain all eight ids.
    target.houseType = Utils.findRequiredViewAsType(source, R.id.house_type, "field 'houseType'", TextView.class);
    target.houseName = Utils.findRequiredViewAsType(source, R.id.house_name, "field 'houseName'", TextView.class);
    target.houseAddress = Utils.findRequiredViewAsType(source, R.id.house_address, "field 'houseAddress'", TextView.class);
    target.houseCheckTv = Utils.findRequiredViewAsType(source, R.id.house_check_tv, "field 'houseCheckTv'", TextView.class);
    target.person_type_img = Utils.findRequiredViewAsType(source, R.id.person_type_img, "field 'person_type_img'", ImageView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
    target.llHouseCheck = Utils.findRequiredViewAsType(source, R.id.llHouseCheck, "field 'llHouseCheck'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HouseAdapter1.HouseVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.houseType = null;
    target.houseName = null;
    target.houseAddress = null;
    target.houseCheckTv = null;
    target.person_type_img = null;
    target.ivDelete = null;
    target.ivArrow = null;
    target.llHouseCheck = null;
  }
}
