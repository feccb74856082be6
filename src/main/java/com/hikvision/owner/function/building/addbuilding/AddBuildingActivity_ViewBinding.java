/*
 * Wires AddBuildingActivity to its layout. The constructor looks up each required view by id,
 * stores it in the activity's field, and attaches a debounced click listener that calls the
 * matching handler. Views with listeners are also kept in this object's own fields so unbind can
 * detach them. unbind clears every field and listener it set, and works only once per binding.
 */
package com.hikvision.owner.function.building.addbuilding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hikvision.commonlib.widget.edittext.ClearEditText;
import com.hikvision.commonlib.widget.edittext.OptionItemView;
import com.hikvision.owner.R;

/**
 * Holds the bound activity until unbind; a null target marks a binding that has already been
 * cleared.
 */
public class AddBuildingActivity_ViewBinding implements Unbinder {
    private AddBuildingActivity target;

    /**
     * Views that received click listeners, kept so unbind can remove them; the commit button has
     * no activity field and is reachable only through commitBtnView.
     */
    private View chooseBuildingView;
    private View chooseIdentityView;
    private View rentStartTimeView;
    private View rentEndTimeView;
    private View getVerfiyView;
    private View houseNumView;
    private View enterTimeView;
    private View commitBtnView;

    @UiThread
    public AddBuildingActivity_ViewBinding(AddBuildingActivity target) {
        // Uses the window's decor view as the search root, so a view anywhere in the activity's
        // window can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddBuildingActivity_ViewBinding(final AddBuildingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws an exception naming the field when the id is missing or
        // the view has another type, so every id bound below must exist in the layout.
        target.alarmTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'alarmTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // A view that also takes a click is looked up once, cast for the field, and then given a
        // listener; the description string names both the field and the method for the error
        // message.
        view = Utils.findRequiredView(source, R.id.oiv_choose_building, "field 'oiv_choose_building' and method 'onSelectBuildClicked'");
        target.oiv_choose_building = Utils.castView(view, R.id.oiv_choose_building, "field 'oiv_choose_building'", OptionItemView.class);
        chooseBuildingView = view;
        // DebouncingOnClickListener suppresses rapid repeated clicks, so one tap opens one picker
        // or sends one request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSelectBuildClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.oiv_choose_identity, "field 'oiv_choose_identity' and method 'onSelectTypeClicked'");
        target.oiv_choose_identity = Utils.castView(view, R.id.oiv_choose_identity, "field 'oiv_choose_identity'", OptionItemView.class);
        chooseIdentityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSelectTypeClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.oiv_rent_start_time, "field 'oiv_rent_start_time' and method 'onR6Clicked'");
        target.oiv_rent_start_time = Utils.castView(view, R.id.oiv_rent_start_time, "field 'oiv_rent_start_time'", OptionItemView.class);
        rentStartTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onR6Clicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.oiv_rent_end_time, "field 'oiv_rent_end_time' and method 'onR7Clicked'");
        target.oiv_rent_end_time = Utils.castView(view, R.id.oiv_rent_end_time, "field 'oiv_rent_end_time'", OptionItemView.class);
        rentEndTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onR7Clicked();
            }
        });
        // These views are bound as fields only and get no listener.
        target.masterPhone = Utils.findRequiredViewAsType(source, R.id.master_phone, "field 'masterPhone'", ClearEditText.class);
        target.text9 = Utils.findRequiredViewAsType(source, R.id.text9, "field 'text9'", TextView.class);
        target.verify2 = Utils.findRequiredViewAsType(source, R.id.verify2, "field 'verify2'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.get_verfiy2, "field 'getVerfiy2' and method 'onGetVerfiyClicked'");
        target.getVerfiy2 = Utils.castView(view, R.id.get_verfiy2, "field 'getVerfiy2'", TextView.class);
        getVerfiyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onGetVerfiyClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.oiv_choose_building_house_num, "field 'oiv_choose_building_house_num' and method 'onSelectHouseNumClicked'");
        target.oiv_choose_building_house_num = Utils.castView(view, R.id.oiv_choose_building_house_num, "field 'oiv_choose_building_house_num'", OptionItemView.class);
        houseNumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSelectHouseNumClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.oiv_rent_enter_time, "field 'oiv_rent_enter_time' and method 'onSelectEnterTimeClicked'");
        target.oiv_rent_enter_time = Utils.castView(view, R.id.oiv_rent_enter_time, "field 'oiv_rent_enter_time'", OptionItemView.class);
        enterTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSelectEnterTimeClicked();
            }
        });
        // Bound for its click handler only; the activity has no field for the commit button.
        view = Utils.findRequiredView(source, R.id.commit_btn, "method 'onViewClicked'");
        commitBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddBuildingActivity target = this.target;
        // A second unbind fails here because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's view fields drops its references to the views.
        target.alarmTitle = null;
        target.toolbar = null;
        target.oiv_choose_building = null;
        target.oiv_choose_identity = null;
        target.oiv_rent_start_time = null;
        target.oiv_rent_end_time = null;
        target.masterPhone = null;
        target.text9 = null;
        target.verify2 = null;
        target.getVerfiy2 = null;
        target.oiv_choose_building_house_num = null;
        target.oiv_rent_enter_time = null;

        // Removing each listener drops that listener's reference back to the activity.
        chooseBuildingView.setOnClickListener(null);
        chooseBuildingView = null;
        chooseIdentityView.setOnClickListener(null);
        chooseIdentityView = null;
        rentStartTimeView.setOnClickListener(null);
        rentStartTimeView = null;
        rentEndTimeView.setOnClickListener(null);
        rentEndTimeView = null;
        getVerfiyView.setOnClickListener(null);
        getVerfiyView = null;
        houseNumView.setOnClickListener(null);
        houseNumView = null;
        enterTimeView.setOnClickListener(null);
        enterTimeView = null;
        commitBtnView.setOnClickListener(null);
        commitBtnView = null;
    }
}
