/*
 * Connects PwdOpenDoorActivity's annotated fields and click handler to its layout.
 * ButterKnife.bind in the activity creates this object, which finds each view by ID, casts it to
 * the field's type and stores it in the field. It also puts a debouncing click listener on the
 * three generate buttons, routing clicks to onViewClicked. unbind reverses all of this and may run
 * only once.
 */
package com.hikvision.owner.function.pwdopen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hikvision.owner.R;
import com.hikvision.owner.function.pwdopen.widget.CountDownCircleView;
import com.hikvision.owner.function.pwdopen.widget.PwdView;

public class PwdOpenDoorActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value means the bindings are already released.
     */
    private PwdOpenDoorActivity target;

    /**
     * The three clickable views are kept here so unbind can still remove their listeners after the
     * activity fields are nulled.
     */
    private View generatePwdView;
    private View regeneratePwdView;
    private View regenerateDynamicPwdView;

    @UiThread
    public PwdOpenDoorActivity_ViewBinding(PwdOpenDoorActivity target) {
        // With no root given, lookups start at the window's decor view, which contains the whole
        // content layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PwdOpenDoorActivity_ViewBinding(final PwdOpenDoorActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with a message naming the field when the ID is absent, so a
        // layout missing any of these IDs stops binding at once.
        view = Utils.findRequiredView(source, R.id.tv_generate_password, "field 'mTvGeneratePassWord' and method 'onViewClicked'");
        target.mTvGeneratePassWord = Utils.castView(view, R.id.tv_generate_password, "field 'mTvGeneratePassWord'", TextView.class);
        generatePwdView = view;
        // The debouncing listener ignores a click that follows right after another, so a quick
        // double tap does not send two password requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views without a click handler are found and cast in a single call.
        target.mIvGeneratePassWordFail = Utils.findRequiredViewAsType(source, R.id.iv_generate_password_fail, "field 'mIvGeneratePassWordFail'", ImageView.class);
        target.mTvGeneratePassWordFail = Utils.findRequiredViewAsType(source, R.id.tv_generate_password_fail, "field 'mTvGeneratePassWordFail'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_regenerate_password, "field 'mTvRegeneratePassWord' and method 'onViewClicked'");
        target.mTvRegeneratePassWord = Utils.castView(view, R.id.tv_regenerate_password, "field 'mTvRegeneratePassWord'", TextView.class);
        regeneratePwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_regenerate_dynamic_password, "field 'mTvRegenerateDynamicPassword' and method 'onViewClicked'");
        target.mTvRegenerateDynamicPassword = Utils.castView(view, R.id.tv_regenerate_dynamic_password, "field 'mTvRegenerateDynamicPassword'", TextView.class);
        regenerateDynamicPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvCountdownTimeTip = Utils.findRequiredViewAsType(source, R.id.tv_countdown_time_tip, "field 'mTvCountdownTimeTip'", TextView.class);
        target.mTvCountdownTime = Utils.findRequiredViewAsType(source, R.id.tv_countdown_time, "field 'mTvCountdownTime'", TextView.class);
        target.mTvInvalidTip = Utils.findRequiredViewAsType(source, R.id.tv_Invalid_tip, "field 'mTvInvalidTip'", TextView.class);
        target.mVDynamicPwd = Utils.findRequiredViewAsType(source, R.id.v_dynamic_pwd, "field 'mVDynamicPwd'", PwdView.class);
        target.mVCountdownCircle = Utils.findRequiredViewAsType(source, R.id.v_countdown_circle, "field 'mVCountdownCircle'", CountDownCircleView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PwdOpenDoorActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are nulled so the activity holds no views after unbind. The listeners are
        // removed so the views hold no path back to the activity.
        target.mTvGeneratePassWord = null;
        target.mIvGeneratePassWordFail = null;
        target.mTvGeneratePassWordFail = null;
        target.mTvRegeneratePassWord = null;
        target.mTvRegenerateDynamicPassword = null;
        target.mTvCountdownTimeTip = null;
        target.mTvCountdownTime = null;
        target.mTvInvalidTip = null;
        target.mVDynamicPwd = null;
        target.mVCountdownCircle = null;

        generatePwdView.setOnClickListener(null);
        generatePwdView = null;
        regeneratePwdView.setOnClickListener(null);
        regeneratePwdView = null;
        regenerateDynamicPwdView.setOnClickListener(null);
        regenerateDynamicPwdView = null;
    }
}
