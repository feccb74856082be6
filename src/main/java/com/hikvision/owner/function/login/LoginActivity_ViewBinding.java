/*
 * Binds LoginActivity's views. The constructor looks up each required view in the source view,
 * casts it into the matching activity field, and routes clicks from seven views to onViewClicked
 * through debouncing listeners. unbind undoes all of this by nulling the fields and removing the
 * listeners. The one-argument constructor uses the window's decor view, so the layout must already
 * be set when it runs.
 */
package com.hikvision.owner.function.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hikvision.commonlib.widget.edittext.PasswordEditText;
import com.hikvision.commonlib.widget.edittext.UserNameEditText;
import com.hikvision.owner.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Holds a value while bound. unbind sets it to null and checks it to detect a second call.
   */
  private LoginActivity target;

  /**
   * Click views are kept separately, including those with no activity field, so that unbind can
   * remove their listeners.
   */
  private View appIcView;

  private View btnLoginView;

  private View btnZhuceView;

  private View getVerifyView;

  private View btnWangjiView;

  private View registerProtocolView;

  private View registerSecretView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field or method in the error raised when the id is missing
    // from the layout or the view has the wrong type.
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", UserNameEditText.class);
    target.editPwd = Utils.findRequiredViewAsType(source, R.id.edit_pwd, "field 'editPwd'", PasswordEditText.class);
    view = Utils.findRequiredView(source, R.id.app_ic, "field 'app_ic' and method 'onViewClicked'");
    target.app_ic = Utils.castView(view, R.id.app_ic, "field 'app_ic'", ImageView.class);
    appIcView = view;
    // Repeated rapid clicks are debounced before onViewClicked is called, so a quick double tap on
    // a button does not run its action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", TextView.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_zhuce, "field 'btnZhuce' and method 'onViewClicked'");
    target.btnZhuce = Utils.castView(view, R.id.btn_zhuce, "field 'btnZhuce'", TextView.class);
    btnZhuceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.editVerify = Utils.findRequiredViewAsType(source, R.id.edit_verify, "field 'editVerify'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.getVerify, "field 'getVerify' and method 'onViewClicked'");
    target.getVerify = Utils.castView(view, R.id.getVerify, "field 'getVerify'", ImageView.class);
    getVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ll_varify = Utils.findRequiredViewAsType(source, R.id.ll_varify, "field 'll_varify'", LinearLayout.class);
    target.mTvDevelop = Utils.findRequiredViewAsType(source, R.id.tv_develop, "field 'mTvDevelop'", TextView.class);
    // These three ids have no activity field; only their click listener is attached and kept.
    view = Utils.findRequiredView(source, R.id.btn_wangji, "method 'onViewClicked'");
    btnWangjiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_protocol, "method 'onViewClicked'");
    registerProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_secret, "method 'onViewClicked'");
    registerSecretView = view;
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
    LoginActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding on to its views after unbind.
    target.editName = null;
    target.editPwd = null;
    target.app_ic = null;
    target.btnLogin = null;
    target.btnZhuce = null;
    target.editVerify = null;
    target.getVerify = null;
    target.ll_varify = null;
    target.mTvDevelop = null;

    // Listeners are removed as well, since each one keeps a reference to the target activity.
    appIcView.setOnClickListener(null);
    appIcView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    btnZhuceView.setOnClickListener(null);
    btnZhuceView = null;
    getVerifyView.setOnClickListener(null);
    getVerifyView = null;
    btnWangjiView.setOnClickListener(null);
    btnWangjiView = null;
    registerProtocolView.setOnClickListener(null);
    registerProtocolView = null;
    registerSecretView.setOnClickListener(null);
    registerSecretView = null;
  }
}
