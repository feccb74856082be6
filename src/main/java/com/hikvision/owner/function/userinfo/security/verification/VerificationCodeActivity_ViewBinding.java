/*
 * Binds the views of VerificationCodeActivity and wires its reset-countdown click. The constructor
 * finds each view by id, assigns it to the activity's fields and attaches a click listener that
 * calls onViewClicked. unbind reverses this: it clears the fields and removes the listener, and it
 * can run only once.
 */
package com.hikvision.owner.function.userinfo.security.verification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hikvision.owner.R;
import com.hikvision.owner.function.userinfo.security.widget.VerificationCodeView;

public class VerificationCodeActivity_ViewBinding implements Unbinder {
  private VerificationCodeActivity target;

  private View viewResetCountdown;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole activity
   * layout.
   */
  @UiThread
  public VerificationCodeActivity_ViewBinding(VerificationCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerificationCodeActivity_ViewBinding(final VerificationCodeActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.mTvCodeTip = Utils.findRequiredViewAsType(source, R.id.tv_code_tip, "field 'mTvCodeTip'", TextView.class);
    target.mTvCountdownNum = Utils.findRequiredViewAsType(source, R.id.tv_countdown_num, "field 'mTvCountdownNum'", TextView.class);
    target.mVCode = Utils.findRequiredViewAsType(source, R.id.v_verification_code, "field 'mVCode'", VerificationCodeView.class);
    target.mLlCountdown = Utils.findRequiredViewAsType(source, R.id.ll_countdown, "field 'mLlCountdown'", LinearLayout.class);
    target.mLlReset = Utils.findRequiredViewAsType(source, R.id.ll_reset, "field 'mLlReset'", LinearLayout.class);
    // This one view fills a field and also takes the click handler, so it is fetched untyped, cast
    // separately and kept in viewResetCountdown for unbind.
    view = Utils.findRequiredView(source, R.id.tv_reset_countdown, "field 'mTvResetCountdown' and method 'onViewClicked'");
    target.mTvResetCountdown = Utils.castView(view, R.id.tv_reset_countdown, "field 'mTvResetCountdown'", TextView.class);
    viewResetCountdown = view;
    // DebouncingOnClickListener filters out rapid repeat clicks, so a double tap does not restart
    // the countdown twice.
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
    // Clearing target first makes a second unbind fail with IllegalStateException instead of
    // running again.
    VerificationCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCodeTip = null;
    target.mTvCountdownNum = null;
    target.mVCode = null;
    target.mLlCountdown = null;
    target.mLlReset = null;
    target.mTvResetCountdown = null;

    // Removing the listener stops it from keeping a reference to the activity.
    viewResetCountdown.setOnClickListener(null);
    viewResetCountdown = null;
  }
}
