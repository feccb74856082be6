/*
 * Connects AgreementActivity's three view fields to the layout and routes taps on the refuse and
 * agree buttons to its OnViewClick. The constructor looks up each view by id and fails if the view
 * is missing or has the wrong type. It keeps both button views so that unbind can detach their
 * listeners and null every reference. unbind may run only once per instance.
 */
package com.hikvision.owner.function.agreement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hikvision.owner.R;

public class AgreementActivity_ViewBinding implements Unbinder {
  private AgreementActivity target;

  private View refuseView;

  private View agreeView;

  @UiThread
  public AgreementActivity_ViewBinding(AgreementActivity target) {
    // The one-argument form searches the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgreementActivity_ViewBinding(final AgreementActivity target, View source) {
    this.target = target;

    View view;
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_agreement_content, "field 'mTvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_refuse, "field 'mTvRefuse' and method 'OnViewClick'");
    target.mTvRefuse = Utils.castView(view, R.id.tv_refuse, "field 'mTvRefuse'", TextView.class);
    refuseView = view;
    // DebouncingOnClickListener ignores clicks that arrive before it is re-enabled after the
    // previous one, so a fast double tap on agree does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agree, "field 'mTvAgree' and method 'OnViewClick'");
    target.mTvAgree = Utils.castView(view, R.id.tv_agree, "field 'mTvAgree'", TextView.class);
    agreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AgreementActivity target = this.target;
    // A second call throws because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvContent = null;
    target.mTvRefuse = null;
    target.mTvAgree = null;

    // Removing the listeners drops the anonymous classes that hold the activity reference.
    refuseView.setOnClickListener(null);
    refuseView = null;
    agreeView.setOnClickListener(null);
    agreeView = null;
  }
}
