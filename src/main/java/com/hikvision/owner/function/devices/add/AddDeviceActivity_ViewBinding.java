/*
 * Wires AddDeviceActivity's views and clicks. The constructor finds each bound view in the source
 * view, assigns it to the activity's field, and attaches debounced click listeners that send both
 * the house row and the submit button to onViewClicked. unbind undoes this, nulling the fields and
 * detaching the listeners.
 */
package com.hikvision.owner.function.devices.add;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hikvision.owner.R;

public class AddDeviceActivity_ViewBinding implements Unbinder {
    private AddDeviceActivity target;

    private View choiceHouseView;
    private View submitView;

    @UiThread
    public AddDeviceActivity_ViewBinding(AddDeviceActivity target) {
        // The window's decor view is the source, so lookups cover the content set by
        // setContentView; this must run after that call.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddDeviceActivity_ViewBinding(final AddDeviceActivity target, View source) {
        this.target = target;

        target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'",
                EditText.class);
        target.mEtMode = Utils.findRequiredViewAsType(source, R.id.et_device_model,
                "field 'mEtMode'", EditText.class);
        target.mTvChoiceHouse = Utils.findRequiredViewAsType(source, R.id.tv_house_choice,
                "field 'mTvChoiceHouse'", TextView.class);
        target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code,
                "field 'mEtCode'", EditText.class);

        View view;
        // The house row is found once and serves both as the mRlChoiceHouse field and as a click
        // target.
        view = Utils.findRequiredView(source, R.id.rl_choice_house,
                "field 'mRlChoiceHouse' and method 'onViewClicked'");
        target.mRlChoiceHouse = Utils.castView(view, R.id.rl_choice_house,
                "field 'mRlChoiceHouse'",RelativeLayout.class);
        choiceHouseView = view;
        // ButterKnife's debouncing listener drops repeated taps that arrive before the previous
        // click has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.submit, "method 'onViewClicked'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddDeviceActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtName = null;
        target.mEtMode = null;
        target.mTvChoiceHouse = null;
        target.mEtCode = null;
        target.mRlChoiceHouse = null;

        // Detaching the listeners stops the views from keeping a reference to the activity.
        choiceHouseView.setOnClickListener(null);
        choiceHouseView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
