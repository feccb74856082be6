/*
 * Connects ChangePhoneActivity to its layout for ButterKnife. The constructor finds each required
 * view by id, casts it and stores it in the activity's fields. It attaches click listeners for the
 * commit icon, the get-code text and the change button. Those three views are also kept here so
 * unbind can detach their listeners and drop every reference. ButterKnife.bind(this) in the
 * activity reaches the one-argument constructor.
 */
package com.hikvision.owner.function.userinfo.changephone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hikvision.commonlib.widget.edittext.UserNameEditText;
import com.hikvision.owner.R;

public class ChangePhoneActivity_ViewBinding implements Unbinder {
    private ChangePhoneActivity target;

    private View commitView;

    private View getVerfiyView;

    private View commitBtnView;

    @UiThread
    public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target) {
        // The decor view holds the whole window, so views from both the toolbar and the content
        // layout are found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangePhoneActivity_ViewBinding(final ChangePhoneActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with the quoted description if the id is missing or the view has
        // another type.
        target.alarmTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'alarmTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_commit, "field 'commit' and method 'onCommitClicked'");
        target.commit = Utils.castView(view, R.id.iv_commit, "field 'commit'", ImageView.class);
        // Kept apart from the activity field so unbind can still reach this view after that field
        // is nulled.
        commitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCommitClicked();
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
        target.num = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'num'", UserNameEditText.class);
        target.pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd_number, "field 'pwd'", UserNameEditText.class);
        target.accountLayout = Utils.findRequiredViewAsType(source, R.id.rl_account, "field 'R1'", RelativeLayout.class);
        target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
        target.verify = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'verify'", UserNameEditText.class);
        view = Utils.findRequiredView(source, R.id.tv_get_verfiy, "field 'getVerfiy' and method 'onGetVerfiyClicked'");
        target.getVerfiy = Utils.castView(view, R.id.tv_get_verfiy, "field 'getVerfiy'", TextView.class);
        getVerfiyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGetVerfiyClicked();
            }
        });
        target.nameLayout = Utils.findRequiredViewAsType(source, R.id.rl_name, "field 'R2'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.change_phone_btn, "field 'change_phone_btn' and method 'onCommitBtnClicked'");
        target.change_phone_btn = Utils.castView(view, R.id.change_phone_btn, "field 'change_phone_btn'", Button.class);
        commitBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCommitBtnClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChangePhoneActivity target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.alarmTitle = null;
        target.commit = null;
        target.toolbar = null;
        target.text1 = null;
        target.num = null;
        target.pwd = null;
        target.accountLayout = null;
        target.text2 = null;
        target.verify = null;
        target.getVerfiy = null;
        target.nameLayout = null;
        target.change_phone_btn = null;

        // The listeners reach the activity through target, so they are removed together with the
        // view references.
        commitView.setOnClickListener(null);
        commitView = null;

        getVerfiyView.setOnClickListener(null);
        getVerfiyView = null;

        commitBtnView.setOnClickListener(null);
        commitBtnView = null;

    }
}
