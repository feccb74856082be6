/*
 * Binds VerificationActivity's views by id. The constructor finds both panels, the tip text and
 * the two buttons in the given root view and stores them in the activity's fields. It routes
 * clicks on both buttons to onViewClicked through debouncing listeners. The button views are also
 * kept here so unbind can remove their listeners. unbind clears everything and throws if it is
 * called a second time.
 */
package com.hikvision.owner.function.lock.device.verification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hikvision.owner.R;

public class VerificationActivity_ViewBinding implements Unbinder {
  private VerificationActivity target;

  private View verificationView;

  private View reVerificationView;

  @UiThread
  public VerificationActivity_ViewBinding(VerificationActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerificationActivity_ViewBinding(final VerificationActivity target, View source) {
    this.target = target;

    View view;
    // The find calls throw if the id is absent from the layout or the view has the wrong type.
    target.LlTimeOut = Utils.findRequiredViewAsType(source, R.id.ll_time_out, "field 'LlTimeOut'", LinearLayout.class);
    target.LlLockOpenType = Utils.findRequiredViewAsType(source, R.id.ll_lock_open_type, "field 'LlLockOpenType'", LinearLayout.class);
    target.mTvLockOpenTip = Utils.findRequiredViewAsType(source, R.id.tv_lock_open_tip, "field 'mTvLockOpenTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_verification, "field 'mBtVerification' and method 'onViewClicked'");
    target.mBtVerification = Utils.castView(view, R.id.bt_verification, "field 'mBtVerification'", Button.class);
    verificationView = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks, so one tap cannot start two
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_re_verification, "field 'mBtReVerification' and method 'onViewClicked'");
    target.mBtReVerification = Utils.castView(view, R.id.bt_re_verification, "field 'mBtReVerification'", Button.class);
    reVerificationView = view;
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
    VerificationActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.LlTimeOut = null;
    target.LlLockOpenType = null;
    target.mTvLockOpenTip = null;
    target.mBtVerification = null;
    target.mBtReVerification = null;

    // Removing the listeners drops their references to the activity.
    verificationView.setOnClickListener(null);
    verificationView = null;
    reVerificationView.setOnClickListener(null);
    reVerificationView = null;
  }
}
