/*
 * Connects HouseActivity's annotated fields and click method to its layout, as used when the
 * activity calls ButterKnife.bind(this). The constructor looks up each view by id, casts it into
 * the matching field, and routes three buttons to onViewClicked through debounced listeners;
 * unbind later nulls those fields and removes the listeners, and may run only once.
 */
package com.hikvision.owner.function.house.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hikvision.owner.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class HouseActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private HouseActivity target;

    /**
     * Held only so unbind can remove the click listeners set on these views.
     */
    private View housePlusBtnView;
    private View addNewHouseView;
    private View toolbarRightView;

    @UiThread
    public HouseActivity_ViewBinding(HouseActivity target) {
        // Searches the activity's whole window, starting from its decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HouseActivity_ViewBinding(final HouseActivity target, View source) {
        this.target = target;

        // Required lookup: a missing id fails with an exception that uses the description string
        // naming the field and method.
        View view = Utils.findRequiredView(source, R.id.house_plus_btn, "field 'housePlusBtn' and method 'onViewClicked'");
        target.housePlusBtn = Utils.castView(view, R.id.house_plus_btn, "field 'housePlusBtn'", TextView.class);
        housePlusBtnView = view;
        // Debounced listener, so a quick second tap does not invoke onViewClicked again at once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views with no click handler are found and cast in one step.
        target.housePlusRl = Utils.findRequiredViewAsType(source, R.id.house_plus_rl, "field 'housePlusRl'", RelativeLayout.class);
        target.houseList = Utils.findRequiredViewAsType(source, R.id.house_list, "field 'houseList'", SwipeMenuRecyclerView.class);
        target.houseListRefresh = Utils.findRequiredViewAsType(source, R.id.house_list_refresh, "field 'houseListRefresh'", SwipeRefreshLayout.class);

        view = Utils.findRequiredView(source, R.id.add_new_house_btn, "field 'addNewHouseBtn' and method 'onViewClicked'");
        target.addNewHouseBtn = Utils.castView(view, R.id.add_new_house_btn, "field 'addNewHouseBtn'", TextView.class);
        addNewHouseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.add_img_rl = Utils.findRequiredViewAsType(source, R.id.add_img_rl, "field 'add_img_rl'", RelativeLayout.class);
        target.tvIdentity = Utils.findRequiredViewAsType(source, R.id.tvIdentity, "field 'tvIdentity'", TextView.class);
        target.ivCenter = Utils.findRequiredViewAsType(source, R.id.ivCenter, "field 'ivCenter'", ImageView.class);
        target.tvHouseNum = Utils.findRequiredViewAsType(source, R.id.tv_house_num, "field 'tvHouseNum'", TextView.class);

        // The toolbar's right text has no field here; only its click is bound.
        view = Utils.findRequiredView(source, R.id.toolbar_right_tv, "method 'onViewClicked'");
        toolbarRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        HouseActivity target = this.target;
        // Calling unbind twice throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.housePlusBtn = null;
        target.housePlusRl = null;
        target.houseList = null;
        target.houseListRefresh = null;
        target.addNewHouseBtn = null;
        target.add_img_rl = null;
        target.tvIdentity = null;
        target.ivCenter = null;
        target.tvHouseNum = null;

        // Removing the listeners drops the anonymous classes' references to the activity.
        housePlusBtnView.setOnClickListener(null);
        housePlusBtnView = null;
        addNewHouseView.setOnClickListener(null);
        addNewHouseView = null;
        toolbarRightView.setOnClickListener(null);
        toolbarRightView = null;
    }
}
