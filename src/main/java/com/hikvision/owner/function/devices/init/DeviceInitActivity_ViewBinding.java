/*
 * Links DeviceInitActivity's submit button to its onViewClicked method and removes that link on
 * unbind. The one-argument constructor searches the activity's whole window, while the
 * two-argument one searches a given root view, which must contain bt_submit.
 */
package com.hikvision.owner.function.devices.init;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hikvision.owner.R;

public class DeviceInitActivity_ViewBinding implements Unbinder {
    private DeviceInitActivity target;

    private View submitView;

    @UiThread
    public DeviceInitActivity_ViewBinding(DeviceInitActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DeviceInitActivity_ViewBinding(final DeviceInitActivity target, View source) {
        this.target = target;

        View view;
        // Fails when bt_submit is absent from source; the description string only names the bound
        // method in that error.
        view = Utils.findRequiredView(source, R.id.bt_submit, "method 'onViewClicked'");
        submitView = view;
        // The debouncing listener drops clicks that arrive before the previous one has been
        // handled, so a rapid double tap opens one connect page.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind fails fast instead of detaching twice; clearing target and submitView
        // drops this binding's references to the activity and its button.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        submitView.setOnClickListener(null);
        submitView = null;
    }
}
