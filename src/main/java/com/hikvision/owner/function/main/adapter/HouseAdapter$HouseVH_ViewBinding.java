/*
 * Fills the seven view fields of a HouseAdapter.HouseVH from an inflated house row and releases
 * them again. The constructor searches only the given row view and fails if any id is missing from
 * it. unbind clears the same fields and throws if called a second time.
 */
package com.hikvision.owner.function.main.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hikvision.owner.R;

public class HouseAdapter$HouseVH_ViewBinding implements Unbinder {
    private HouseAdapter.HouseVH target;

    @UiThread
    public HouseAdapter$HouseVH_ViewBinding(HouseAdapter.HouseVH target, View source) {
        this.target = target;

        // root is bound as a RelativeLayout; findRequiredViewAsType fails if the view with that id
        // has another type, and the adapter reads its layout params as RecyclerView.LayoutParams.
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
        target.houseName = Utils.findRequiredViewAsType(source, R.id.house_name, "field 'houseName'", TextView.class);
        target.houseAddress = Utils.findRequiredViewAsType(source, R.id.house_address, "field 'houseAddress'", TextView.class);
        target.houseCheckTv = Utils.findRequiredViewAsType(source, R.id.house_check_tv, "field 'houseCheckTv'", TextView.class);
        target.person_type_img = Utils.findRequiredViewAsType(source, R.id.person_type_img, "field 'person_type_img'", ImageView.class);
        target.ivArrow = Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
        target.llHouseCheck = Utils.findRequiredViewAsType(source, R.id.llHouseCheck, "field 'llHouseCheck'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HouseAdapter.HouseVH target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what turns a repeat call into the exception.
        this.target = null;

        target.root = null;
        target.houseName = null;
        target.houseAddress = null;
        target.houseCheckTv = null;
        target.person_type_img = null;
        target.ivArrow = null;
        target.llHouseCheck = null;
    }
}
