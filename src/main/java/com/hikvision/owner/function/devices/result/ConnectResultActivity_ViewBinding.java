/*
 * Connects ConnectResultActivity's fields to views found under a root view and sends clicks on the
 * tip, retry and retry-other views to onViewClicked. The one-argument constructor uses the
 * window's decor view as that root. The required-view lookups fail when an id is absent. unbind
 * clears the fields and listeners and may run only once.
 */
package com.hikvision.owner.function.devices.result;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hikvision.owner.R;

public class ConnectResultActivity_ViewBinding implements Unbinder {
  private ConnectResultActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View viewConnectRetryOther;

  private View viewConnectTip;

  private View viewConnectRetry;

  @UiThread
  public ConnectResultActivity_ViewBinding(ConnectResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConnectResultActivity_ViewBinding(final ConnectResultActivity target, View source) {
    this.target = target;

    View view;
    target.mIvConnectResult = Utils.findRequiredViewAsType(source, R.id.iv_connect_result, "field 'mIvConnectResult'", ImageView.class);
    target.mTvConnectResult = Utils.findRequiredViewAsType(source, R.id.tv_connect_result, "field 'mTvConnectResult'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_connect_retry_other, "field 'mTvConnectRetryOther' and method 'onViewClicked'");
    target.mTvConnectRetryOther = Utils.castView(view, R.id.tv_connect_retry_other, "field 'mTvConnectRetryOther'", TextView.class);
    viewConnectRetryOther = view;
    // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_connect_tip, "field 'mLlConnectTip' and method 'onViewClicked'");
    target.mLlConnectTip = Utils.castView(view, R.id.ll_connect_tip, "field 'mLlConnectTip'", LinearLayout.class);
    viewConnectTip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mLlConnectRetry = Utils.findRequiredViewAsType(source, R.id.ll_connect_retry, "field 'mLlConnectRetry'", LinearLayout.class);
    // This view is bound only for its click; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.tv_connect_retry, "method 'onViewClicked'");
    viewConnectRetry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConnectResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing makes a second unbind fail at the check above.
    this.target = null;

    target.mIvConnectResult = null;
    target.mTvConnectResult = null;
    target.mTvConnectRetryOther = null;
    target.mLlConnectTip = null;
    target.mLlConnectRetry = null;

    // Removing the listeners stops the views from holding a reference to the activity.
    viewConnectRetryOther.setOnClickListener(null);
    viewConnectRetryOther = null;
    viewConnectTip.setOnClickListener(null);
    viewConnectTip = null;
    viewConnectRetry.setOnClickListener(null);
    viewConnectRetry = null;
  }
}
