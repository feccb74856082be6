/*
 * Connects NewRegisterActivity's annotated fields and its onViewClicked handler to views in a
 * layout, and undoes that in unbind. The constructor looks up each required id and casts it into
 * the matching activity field. For every clickable id it installs a DebouncingOnClickListener that
 * forwards the view to onViewClicked, keeping the eight click views here so unbind can detach
 * them. Four ids, register_secret and the three containers, get only a listener and no field.
 * unbind may run once: it clears the activity fields and listeners, and a second call throws.
 */
package com.hikvision.owner.function.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hikvision.commonlib.widget.edittext.PasswordEditText;
import com.hikvision.commonlib.widget.edittext.UserNameEditText;
import com.hikvision.owner.R;
import com.hikvision.owner.widget.pwdlevel.PwdLevel;

public class NewRegisterActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the binding as already released.
   */
  private NewRegisterActivity target;

  /**
   * Click views are kept only so that unbind can remove their listeners.
   */
  private View viewTestCodeTv;

  private View viewRegisterBtn;

  private View viewRegisterProtocol;

  private View viewIvSelect;

  private View viewRegisterSecret;

  private View viewPhoneContainter;

  private View viewVerifyCodeContainter;

  private View viewPasswordContainter;

  @UiThread
  public NewRegisterActivity_ViewBinding(NewRegisterActivity target) {
    // Binding straight from an activity searches its whole window, using the decor view as the
    // root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewRegisterActivity_ViewBinding(final NewRegisterActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw if the id is absent or, for the typed variants, if the view
    // has another class; the quoted text names the field or method in that error.
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", UserNameEditText.class);
    target.testCode = Utils.findRequiredViewAsType(source, R.id.test_code, "field 'testCode'", UserNameEditText.class);
    // A view that is both a field and a click target is fetched once, cast into the field, and
    // then given the listener.
    view = Utils.findRequiredView(source, R.id.test_code_tv, "field 'testCodeTv' and method 'onViewClicked'");
    target.testCodeTv = Utils.castView(view, R.id.test_code_tv, "field 'testCodeTv'", TextView.class);
    viewTestCodeTv = view;
    // The debouncing listener collapses a quick repeat tap into a single onViewClicked call, so a
    // double tap on register does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.passwordEdittext = Utils.findRequiredViewAsType(source, R.id.password_edittext, "field 'passwordEdittext'", PasswordEditText.class);
    view = Utils.findRequiredView(source, R.id.register_btn, "field 'registerBtn' and method 'onViewClicked'");
    target.registerBtn = Utils.castView(view, R.id.register_btn, "field 'registerBtn'", Button.class);
    viewRegisterBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_protocol, "field 'registerProtocol' and method 'onViewClicked'");
    target.registerProtocol = Utils.castView(view, R.id.register_protocol, "field 'registerProtocol'", TextView.class);
    viewRegisterProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPwdLevel = Utils.findRequiredViewAsType(source, R.id.pwd_level, "field 'mPwdLevel'", PwdLevel.class);
    target.mTvPwdLevel = Utils.findRequiredViewAsType(source, R.id.tv_pwd_level, "field 'mTvPwdLevel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_select, "field 'mIvSelect' and method 'onViewClicked'");
    target.mIvSelect = Utils.castView(view, R.id.iv_select, "field 'mIvSelect'", ImageView.class);
    viewIvSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No field is declared for this view, so it is looked up only to attach the click listener.
    view = Utils.findRequiredView(source, R.id.register_secret, "method 'onViewClicked'");
    viewRegisterSecret = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_containter, "method 'onViewClicked'");
    viewPhoneContainter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.verify_code_containter, "method 'onViewClicked'");
    viewVerifyCodeContainter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.password_containter, "method 'onViewClicked'");
    viewPasswordContainter = view;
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
    NewRegisterActivity target = this.target;
    // Guards against a second unbind after the target has been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the views be released with it, and removing the listeners
    // below stops them from calling into the finished activity.
    target.editPhone = null;
    target.testCode = null;
    target.testCodeTv = null;
    target.passwordEdittext = null;
    target.registerBtn = null;
    target.registerProtocol = null;
    target.mPwdLevel = null;
    target.mTvPwdLevel = null;
    target.mIvSelect = null;

    viewTestCodeTv.setOnClickListener(null);
    viewTestCodeTv = null;
    viewRegisterBtn.setOnClickListener(null);
    viewRegisterBtn = null;
    viewRegisterProtocol.setOnClickListener(null);
    viewRegisterProtocol = null;
    viewIvSelect.setOnClickListener(null);
    viewIvSelect = null;
    viewRegisterSecret.setOnClickListener(null);
    viewRegisterSecret = null;
    viewPhoneContainter.setOnClickListener(null);
    viewPhoneContainter = null;
    viewVerifyCodeContainter.setOnClickListener(null);
    viewVerifyCodeContainter = null;
    viewPasswordContainter.setOnClickListener(null);
    viewPasswordContainter = null;
  }
}
