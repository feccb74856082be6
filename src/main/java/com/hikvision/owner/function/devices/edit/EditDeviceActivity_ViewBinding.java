/*
 * Connects EditDeviceActivity's annotated fields to views in its layout and routes clicks on the
 * device-name row to onViewClicked. The one-argument constructor searches the activity's decor
 * view. unbind clears those fields and the click listener; it may run only once, since a second
 * call throws IllegalStateException.
 */
package com.hikvision.owner.function.devices.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hikvision.owner.R;

public class EditDeviceActivity_ViewBinding implements Unbinder {
    private EditDeviceActivity target;

    /**
     * Kept only so unbind can remove the click listener that the constructor installed.
     */
    private View deviceNameView;

    @UiThread
    public EditDeviceActivity_ViewBinding(EditDeviceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditDeviceActivity_ViewBinding(final EditDeviceActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is absent or the view has another type; the quoted
        // text names the member in that error.
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvSerial = Utils.findRequiredViewAsType(source, R.id.tv_device_serial, "field 'mTvSerial'", TextView.class);
        target.mTvModel = Utils.findRequiredViewAsType(source, R.id.tv_device_model, "field 'mTvModel'", TextView.class);
        target.mRlChoiceHouse = Utils.findRequiredViewAsType(source, R.id.rl_choice_house, "field 'mRlChoiceHouse'", RelativeLayout.class);
        target.mTvHouseChoice = Utils.findRequiredViewAsType(source, R.id.tv_house_choice, "field 'mTvHouseChoice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_device_name, "method 'onViewClicked'");
        deviceNameView = view;
        // The debouncing listener drops repeat taps that arrive before clicks are re-enabled, so a
        // quick double tap does not open the rename screen twice.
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
        EditDeviceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any later unbind fail the null check above.
        this.target = null;

        target.mTvName = null;
        target.mTvSerial = null;
        target.mTvModel = null;
        target.mRlChoiceHouse = null;
        target.mTvHouseChoice = null;

        deviceNameView.setOnClickListener(null);
        deviceNameView = null;
    }
}
