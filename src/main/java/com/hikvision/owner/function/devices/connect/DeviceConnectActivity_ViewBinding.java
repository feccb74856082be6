/*
 * Connects DeviceConnectActivity's three annotated fields and its shared click handler to views in
 * the activity's layout, and undoes that on unbind. Three views get their own debounced listener:
 * the change-network text, the submit button and the close-tip icon. Each one forwards to the same
 * onViewClicked, which tells them apart by view id. Each clickable view is kept in its own field
 * so unbind can remove exactly those listeners.
 */
package com.hikvision.owner.function.devices.connect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hikvision.commonlib.widget.edittext.PasswordEditText;
import com.hikvision.owner.R;

public class DeviceConnectActivity_ViewBinding implements Unbinder {

    private DeviceConnectActivity target;

    private View tvChangeNetView;
    private View btSubmitView;
    private View ivCloseTipView;


    @UiThread
    public DeviceConnectActivity_ViewBinding(DeviceConnectActivity target) {
        // Searches from the window's decor view, so setContentView must already have run;
        // DeviceConnectActivity calls it before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DeviceConnectActivity_ViewBinding(final DeviceConnectActivity target, View source) {
        this.target = target;

        target.mEtNetName = Utils.findRequiredViewAsType(source, R.id.et_net_name,"field 'mEtNetName'", EditText.class);
        // The password field is looked up as PasswordEditText, so the layout view with this id
        // must be that type, or binding fails.
        target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd,"field 'mEtPwd'", PasswordEditText.class);
        target.mLlConnectTip = Utils.findRequiredViewAsType(source, R.id.ll_connect_tip,"field 'mLlConnectTip'", LinearLayout.class);

        // One local variable is reused for each lookup; the per-view fields keep the references
        // that unbind needs.
        View view;
        view = Utils.findRequiredView(source, R.id.tv_change_net, "method 'onViewClicked'");
        tvChangeNetView = view;
        // DebouncingOnClickListener drops a click that follows another too quickly, which keeps a
        // double tap on submit from running the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_submit, "method 'onViewClicked'");
        btSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close_tip, "method 'onViewClicked'");
        ivCloseTipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DeviceConnectActivity target = this.target;
        // target is nulled on the first unbind, so a second call throws here instead of passing
        // silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mEtNetName = null;
        target.mEtPwd = null;
        target.mLlConnectTip = null;

        // Listeners are removed and the references dropped so the views no longer call back into
        // the activity after unbinding.
        tvChangeNetView.setOnClickListener(null);
        tvChangeNetView = null;
        btSubmitView.setOnClickListener(null);
        btSubmitView = null;
        ivCloseTipView.setOnClickListener(null);
        ivCloseTipView = null;
    }
}
