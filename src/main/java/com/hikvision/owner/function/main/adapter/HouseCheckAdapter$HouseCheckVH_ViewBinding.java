/*
 * Binds the six view fields of a HouseCheckAdapter row holder to the views in its inflated row and
 * clears them again. The constructor does every lookup once against the row's root view. unbind
 * nulls every field and may run only once for each binding.
 */
package com.hikvision.owner.function.main.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hikvision.owner.R;

public class HouseCheckAdapter$HouseCheckVH_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled in; unbind sets this to null, which is how a cleared binding is
   * recognised.
   */
  private HouseCheckAdapter.HouseCheckVH target;

  @UiThread
  public HouseCheckAdapter$HouseCheckVH_ViewBinding(HouseCheckAdapter.HouseCheckVH target,
      View source) {
    this.target = target;

    // Each lookup searches source for the id and casts the view to the given class. ButterKnife
    // raises an error naming the quoted field if the view is absent or of another type.
    target.houseCheckAvatar = Utils.findRequiredViewAsType(source, R.id.house_check_avatar, "field 'houseCheckAvatar'", ImageView.class);
    target.houseCheckName = Utils.findRequiredViewAsType(source, R.id.house_check_name, "field 'houseCheckName'", TextView.class);
    target.houseCheckHouseName = Utils.findRequiredViewAsType(source, R.id.house_check_house_name, "field 'houseCheckHouseName'", TextView.class);
    target.houseCheckHouseAddress = Utils.findRequiredViewAsType(source, R.id.house_check_house_address, "field 'houseCheckHouseAddress'", TextView.class);
    target.houseCheckImg = Utils.findRequiredViewAsType(source, R.id.house_check_img, "field 'houseCheckImg'", ImageView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.rlRoot, "field 'root'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HouseCheckAdapter.HouseCheckVH target = this.target;
    // A second unbind call throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.houseCheckAvatar = null;
    target.houseCheckName = null;
    target.houseCheckHouseName = null;
    target.houseCheckHouseAddress = null;
    target.houseCheckImg = null;
    target.root = null;
  }
}
