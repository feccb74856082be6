/*
 * Looks up the add-house screen's views by id inside a source view, stores them in the activity's
 * fields, and sends clicks on five of them to the activity's single onViewClicked method. The
 * one-argument constructor searches from the window's decor view, so the activity's content must
 * already be set when it runs. The five clickable views are also kept in fields of this binder so
 * that unbind can detach their listeners later. unbind undoes the whole binding once, and a second
 * call throws.
 */
package com.hikvision.owner.function.house.add;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hikvision.owner.R;
import com.hikvision.owner.function.addpeople.widget.TextSelectView;

public class AddHouseActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and set to null by unbind, so a null value marks the binding as
     * already cleared.
     */
    private AddHouseActivity target;

    /**
     * These hold the views that got click listeners; unbind needs them because the activity's own
     * references are cleared first.
     */
    private View checkInTimeView;
    private View checkOutTimeView;
    private View houseView;
    private View callRuleView;
    private View submitView;

    @UiThread
    public AddHouseActivity_ViewBinding(AddHouseActivity target) {
        // Uses the decor view as the search root, so any id in the activity's window can be found,
        // including ids outside a nested layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddHouseActivity_ViewBinding(final AddHouseActivity target, View source) {
        this.target = target;

        View view;
        target.mIdentitySelectView = Utils.findRequiredViewAsType(source, R.id.tv_identity_select_view, "field 'mIdentitySelectView'", TextSelectView.class);
        // A view that is both a field and a click source is fetched once and reused for the cast
        // and the listener; the description string names both uses so a failure message shows
        // which binding broke.
        view = Utils.findRequiredView(source, R.id.rl_check_in_time, "field 'mRlCheckInTime' and method 'onViewClicked'");
        target.mRlCheckInTime = Utils.castView(view, R.id.rl_check_in_time, "field 'mRlCheckInTime'", RelativeLayout.class);
        checkInTimeView = view;
        // The debouncing listener ignores a click that comes too soon after another one. It passes
        // the clicked view on, so the one onViewClicked handler learns which of the five views was
        // tapped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_check_out_time, "field 'mRlCheckOutTime' and method 'onViewClicked'");
        target.mRlCheckOutTime = Utils.castView(view, R.id.rl_check_out_time, "field 'mRlCheckOutTime'", RelativeLayout.class);
        checkOutTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mTvCheckInTime = Utils.findRequiredViewAsType(source, R.id.tv_check_in_time, "field 'mTvCheckInTime'", TextView.class);
        target.mTvCheckOutTime = Utils.findRequiredViewAsType(source, R.id.tv_check_out_time, "field 'mTvCheckOutTime'", TextView.class);
        target.mTvCheckInChoice = Utils.findRequiredViewAsType(source, R.id.tv_check_in_choice, "field 'mTvCheckInChoice'", TextView.class);
        target.mTvCheckOutChoice = Utils.findRequiredViewAsType(source, R.id.tv_check_out_choice, "field 'mTvCheckOutChoice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_house, "field 'mRlHouse' and method 'onViewClicked'");
        target.mRlHouse = Utils.castView(view, R.id.rl_house, "field 'mRlHouse'", RelativeLayout.class);
        houseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mRlCommunity = Utils.findRequiredViewAsType(source, R.id.rl_community, "field 'mRlCommunity'", RelativeLayout.class);
        target.mTvCommunity = Utils.findRequiredViewAsType(source, R.id.tv_community, "field 'mTvCommunity'", TextView.class);
        target.mTvHouseChoice = Utils.findRequiredViewAsType(source, R.id.tv_house_choice, "field 'mTvHouseChoice'", TextView.class);
        target.mIvHouseArrow = Utils.findRequiredViewAsType(source, R.id.iv_house_arrow, "field 'mIvHouseArrow'", ImageView.class);
        target.mIvCheckInArrow = Utils.findRequiredViewAsType(source, R.id.iv_check_in_arrow, "field 'mIvCheckInArrow'", ImageView.class);
        target.mIvCheckOutArrow = Utils.findRequiredViewAsType(source, R.id.iv_check_out_arrow, "field 'mIvCheckOutArrow'", ImageView.class);
        target.mTvAddHouse = Utils.findRequiredViewAsType(source, R.id.tv_add_house, "field 'mTvAddHouse'", TextView.class);
        // The divider is bound as a plain View, so no class cast is checked for it.
        target.mVLine1 = Utils.findRequiredView(source, R.id.v_line1, "field 'mVLine1'");
        target.mRlAddHouseStatus = Utils.findRequiredViewAsType(source, R.id.rl_add_house_status, "field 'mRlAddHouseStatus'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_call_rule, "field 'mRlCallRule' and method 'onViewClicked'");
        target.mRlCallRule = Utils.castView(view, R.id.rl_call_rule, "field 'mRlCallRule'", RelativeLayout.class);
        callRuleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_submit, "field 'mBtSubmit' and method 'onViewClicked'");
        target.mBtSubmit = Utils.castView(view, R.id.bt_submit, "field 'mBtSubmit'", Button.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mTvRefuseTitle = Utils.findRequiredViewAsType(source, R.id.tv_refuse_title, "field 'mTvRefuseTitle'", TextView.class);
        // The refuse-reason id is bound as a TextView, so the cast succeeds for any TextView
        // subclass placed there, such as an editable field.
        target.mTvRefuseReanson = Utils.findRequiredViewAsType(source, R.id.et_refuse_reason, "field 'mTvRefuseReanson'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddHouseActivity target = this.target;
        // Guards against a double unbind: the first call sets target to null below, so the second
        // call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so even if a later step throws, the binding
        // already counts as released.
        this.target = null;

        // Nulling every bound field drops the activity's references to its views.
        target.mIdentitySelectView = null;
        target.mRlCheckInTime = null;
        target.mRlCheckOutTime = null;
        target.mTvCheckInTime = null;
        target.mTvCheckOutTime = null;
        target.mTvCheckInChoice = null;
        target.mTvCheckOutChoice = null;
        target.mRlHouse = null;
        target.mRlCommunity = null;
        target.mTvCommunity = null;
        target.mTvHouseChoice = null;
        target.mIvHouseArrow = null;
        target.mIvCheckInArrow = null;
        target.mIvCheckOutArrow = null;
        target.mTvAddHouse = null;
        target.mVLine1 = null;
        target.mRlAddHouseStatus = null;
        target.mRlCallRule = null;
        target.mBtSubmit = null;
        target.mTvRefuseTitle = null;
        target.mTvRefuseReanson = null;

        // The anonymous listeners capture the activity, so removing them from the views breaks the
        // link from the view tree back to the target.
        checkInTimeView.setOnClickListener(null);
        checkInTimeView = null;
        checkOutTimeView.setOnClickListener(null);
        checkOutTimeView = null;
        houseView.setOnClickListener(null);
        houseView = null;
        callRuleView.setOnClickListener(null);
        callRuleView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
