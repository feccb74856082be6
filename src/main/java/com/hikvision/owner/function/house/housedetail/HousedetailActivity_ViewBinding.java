/*
 * Connects HousedetailActivity's @BindView fields to views in its layout and disconnects them
 * again. The one-argument constructor searches the window's decor view. The two-argument one looks
 * up each id in the given source view and assigns the typed result to the matching field. unbind
 * nulls those same fields and the stored target, so a second unbind fails.
 */
package com.hikvision.owner.function.house.housedetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hikvision.owner.R;

public class HousedetailActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; null means the bindings are already cleared.
     */
    private HousedetailActivity target;

    @UiThread
    public HousedetailActivity_ViewBinding(HousedetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HousedetailActivity_ViewBinding(HousedetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when an id is missing or the view has a different type, and
        // the quoted field name identifies the field in that error.
        target.houseEstate = Utils.findRequiredViewAsType(source, R.id.house_estate, "field 'houseEstate'", TextView.class);
        target.houseNum = Utils.findRequiredViewAsType(source, R.id.house_num, "field 'houseNum'", TextView.class);
        target.houseIdentity = Utils.findRequiredViewAsType(source, R.id.house_identity, "field 'houseIdentity'", TextView.class);
        target.houseCheckState = Utils.findRequiredViewAsType(source, R.id.house_check_state, "field 'houseCheckState'", TextView.class);
        target.enterTimeRl = Utils.findRequiredViewAsType(source, R.id.enter_time_rl, "field 'enterTimeRl'", RelativeLayout.class);
        target.phoneCallSettingRl = Utils.findRequiredViewAsType(source, R.id.phone_call_setting_rl, "field 'phoneCallSettingRl'", RelativeLayout.class);
        target.tvTimeTip = Utils.findRequiredViewAsType(source, R.id.tv_timetip, "field 'tvTimeTip'", TextView.class);
        target.tv_timeenter = Utils.findRequiredViewAsType(source, R.id.tv_timeenter, "field 'tv_timeenter'", TextView.class);
        target.tvTimeLeft = Utils.findRequiredViewAsType(source, R.id.tv_timeleft, "field 'tvTimeLeft'", TextView.class);
        target.list = Utils.findRequiredViewAsType(source, R.id.list_body, "field 'list'", LinearLayout.class);
        target.rlPeopleTitle = Utils.findRequiredViewAsType(source, R.id.peopletitle, "field 'rlPeopleTitle'", RelativeLayout.class);
        target.tvAddPeople = Utils.findRequiredViewAsType(source, R.id.tv_addpeople, "field 'tvAddPeople'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HousedetailActivity target = this.target;
        // A repeated unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field assigned in the constructor is cleared here, in the same order.
        target.houseEstate = null;
        target.houseNum = null;
        target.houseIdentity = null;
        target.houseCheckState = null;
        target.enterTimeRl = null;
        target.phoneCallSettingRl = null;
        target.tvTimeTip = null;
        target.tv_timeenter = null;
        target.tvTimeLeft = null;
        target.list = null;
        target.rlPeopleTitle = null;
        target.tvAddPeople = null;
    }
}
