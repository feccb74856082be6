/*
 * Connects ChangePwdActivity's annotated fields to views in its layout and routes clicks on the
 * toolbar's right text to onViewClicked, then undoes all of it in unbind. The one-argument
 * constructor searches the window's decor view. Every lookup is required, so a missing id or wrong
 * view type fails at bind time with the field name in the message. unbind nulls each field and
 * detaches the click listener, and a second unbind throws.
 */
package com.hikvision.owner.function.userinfo.changepwd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hikvision.commonlib.widget.edittext.ClearEditText;
import com.hikvision.owner.R;
import com.hikvision.owner.widget.pwdlevel.PwdLevel;

public class ChangePwdActivity_ViewBinding implements Unbinder {
  private ChangePwdActivity target;

  /**
   * Holds the clicked view so unbind can remove its listener after the target is released.
   */
  private View view2131297727;

  @UiThread
  public ChangePwdActivity_ViewBinding(ChangePwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePwdActivity_ViewBinding(final ChangePwdActivity target, View source) {
    this.target = target;

    View view;
    target.alarmTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'alarmTitle'", TextView.class);
    // The view is found and cast in two steps because the same instance also receives the click
    // listener. The description names both the field and the method, so an error message points at
    // both.
    view = Utils.findRequiredView(source, R.id.tv_toolbar_right, "field 'textView0' and method 'onViewClicked'");
    target.textView0 = Utils.castView(view, R.id.tv_toolbar_right, "field 'textView0'", TextView.class);
    view2131297727 = view;
    // The debouncing listener filters rapid repeat clicks, so a double tap does not run
    // onViewClicked twice and send two change requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    target.oldpwd = Utils.findRequiredViewAsType(source, R.id.oldpwd, "field 'oldpwd'", ClearEditText.class);
    target.R1 = Utils.findRequiredViewAsType(source, R.id.rl_account, "field 'R1'", LinearLayout.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
    target.newpwd = Utils.findRequiredViewAsType(source, R.id.newpwd, "field 'newpwd'", ClearEditText.class);
    target.R2 = Utils.findRequiredViewAsType(source, R.id.rl_name, "field 'R2'", LinearLayout.class);
    target.text3 = Utils.findRequiredViewAsType(source, R.id.text3, "field 'text3'", TextView.class);
    target.newpwd2 = Utils.findRequiredViewAsType(source, R.id.newpwd2, "field 'newpwd2'", ClearEditText.class);
    target.R3 = Utils.findRequiredViewAsType(source, R.id.rl_sex, "field 'R3'", LinearLayout.class);
    target.mPwdLevel = Utils.findRequiredViewAsType(source, R.id.pwd_level, "field 'mPwdLevel'", PwdLevel.class);
    target.mTvPwdLevel = Utils.findRequiredViewAsType(source, R.id.tv_pwd_level, "field 'mTvPwdLevel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePwdActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.alarmTitle = null;
    target.textView0 = null;
    target.toolbar = null;
    target.text1 = null;
    target.oldpwd = null;
    target.R1 = null;
    target.text2 = null;
    target.newpwd = null;
    target.R2 = null;
    target.text3 = null;
    target.newpwd2 = null;
    target.R3 = null;
    target.mPwdLevel = null;
    target.mTvPwdLevel = null;

    view2131297727.setOnClickListener(null);
    view2131297727 = null;
  }
}
