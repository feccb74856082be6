/*
 * Connects ResetpwdActivity's annotated fields and click handler to the views under a given root,
 * and undoes that on unbind. The constructor looks up each view by id, checks its type and stores
 * it in the activity field. For the six clickable ids it installs a listener that forwards to
 * onViewClicked. The four container views have no activity field, so this class keeps all six
 * clickable views in its own fields to remove their listeners later. unbind may run only once; it
 * nulls the activity's view fields and detaches every listener.
 */
package com.hikvision.owner.function.login.resetpwd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hikvision.commonlib.widget.edittext.PasswordEditText;
import com.hikvision.commonlib.widget.edittext.UserNameEditText;
import com.hikvision.owner.R;
import com.hikvision.owner.widget.pwdlevel.PwdLevel;

public class ResetpwdActivity_ViewBinding implements Unbinder {
    private ResetpwdActivity target;

    private View viewTestCodeTv;
    private View viewForgetSubmitBtn;
    private View viewPhoneContainer;
    private View viewPasswordAgainContainer;
    private View viewNewPasswordContainer;
    private View viewVerifyCodeContainer;

    @UiThread
    public ResetpwdActivity_ViewBinding(ResetpwdActivity target) {
        // The single-argument form uses the activity's window decor view as the root, so every id
        // must be found somewhere in that window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ResetpwdActivity_ViewBinding(final ResetpwdActivity target, View source) {
        this.target = target;

        View view;
        // The required lookups throw if an id is absent or the view has another type; the
        // description string names the field or method in that error.
        target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", UserNameEditText.class);
        target.testCode = Utils.findRequiredViewAsType(source, R.id.test_code, "field 'testCode'", UserNameEditText.class);
        view = Utils.findRequiredView(source, R.id.test_code_tv, "field 'testCodeTv' and method 'onViewClicked'");
        target.testCodeTv = Utils.castView(view, R.id.test_code_tv, "field 'testCodeTv'", TextView.class);
        viewTestCodeTv = view;
        // DebouncingOnClickListener ignores further taps on any debounced view until the main
        // thread posts back, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.passwordEdittext = Utils.findRequiredViewAsType(source, R.id.password_edittext, "field 'passwordEdittext'", PasswordEditText.class);
        target.passwordEdittext2 = Utils.findRequiredViewAsType(source, R.id.password_edittext2, "field 'passwordEdittext2'", PasswordEditText.class);
        view = Utils.findRequiredView(source, R.id.forget_submit_btn, "field 'forgetSubmitBtn' and method 'onViewClicked'");
        target.forgetSubmitBtn = Utils.castView(view, R.id.forget_submit_btn, "field 'forgetSubmitBtn'", Button.class);
        viewForgetSubmitBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mPwdLevel = Utils.findRequiredViewAsType(source, R.id.pwd_level, "field 'mPwdLevel'", PwdLevel.class);
        target.mTvPwdLevel = Utils.findRequiredViewAsType(source, R.id.tv_pwd_level, "field 'mTvPwdLevel'", TextView.class);
        // Container rows are bound only for their click; nothing is stored on the activity for
        // them.
        view = Utils.findRequiredView(source, R.id.phone_containter, "method 'onViewClicked'");
        viewPhoneContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.verify_code_containter, "method 'onViewClicked'");
        viewVerifyCodeContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.new_password_containter, "method 'onViewClicked'");
        viewNewPasswordContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.password_again_containter, "method 'onViewClicked'");
        viewPasswordAgainContainer = view;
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
        ResetpwdActivity target = this.target;
        // A second unbind fails fast instead of touching fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields drops the activity's references to the views.
        target.editPhone = null;
        target.testCode = null;
        target.testCodeTv = null;
        target.passwordEdittext = null;
        target.passwordEdittext2 = null;
        target.forgetSubmitBtn = null;
        target.mPwdLevel = null;
        target.mTvPwdLevel = null;

        // Removing each listener releases the reference it holds to the activity.
        viewTestCodeTv.setOnClickListener(null);
        viewTestCodeTv = null;
        viewForgetSubmitBtn.setOnClickListener(null);
        viewForgetSubmitBtn = null;
        viewPhoneContainer.setOnClickListener(null);
        viewPhoneContainer = null;
        viewVerifyCodeContainer.setOnClickListener(null);
        viewVerifyCodeContainer = null;
        viewNewPasswordContainer.setOnClickListener(null);
        viewNewPasswordContainer = null;
        viewPasswordAgainContainer.setOnClickListener(null);
        viewPasswordAgainContainer = null;
    }
}
