/*
 * Connects CallElevatorActivity to its layout. The constructor fills the toolbar and the two floor
 * labels into the activity's fields. It also attaches debounced listeners on the call button, both
 * floor rows, the swap icon and the back icon, each forwarding to OnClick, which switches on the
 * view id. unbind clears those fields and every listener, and throws if the bindings were already
 * cleared.
 */
package com.hikvision.owner.function.elevator.callelevator;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hikvision.owner.R;

public class CallElevatorActivity_ViewBinding implements Unbinder {
  private CallElevatorActivity target;

  private View callView;

  private View atFloorLayout;

  private View toFloorLayout;

  private View upToDownView;

  private View backView;

  @UiThread
  public CallElevatorActivity_ViewBinding(CallElevatorActivity target) {
    // Without an explicit root, lookups search the activity's whole decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CallElevatorActivity_ViewBinding(final CallElevatorActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required, so a layout missing any of these ids fails at bind time, with the
    // description string in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.atfloor = Utils.findRequiredViewAsType(source, R.id.atfloor, "field 'atfloor'", TextView.class);
    target.tofloor = Utils.findRequiredViewAsType(source, R.id.tofloor, "field 'tofloor'", TextView.class);
    // The call view is both the target.call field and a click source, so it is found once and then
    // cast to TextView.
    view = Utils.findRequiredView(source, R.id.call, "field 'call' and method 'OnClick'");
    target.call = Utils.castView(view, R.id.call, "field 'call'", TextView.class);
    callView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.atfloor_ll, "method 'OnClick'");
    atFloorLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tofloor_ll, "method 'OnClick'");
    toFloorLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.uptodown, "method 'OnClick'");
    upToDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_toolbar_left, "method 'OnClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is nulled, so the activity's fields can
    // still be cleared afterwards.
    CallElevatorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.atfloor = null;
    target.tofloor = null;
    target.call = null;

    // Listeners are removed before the references are dropped, so the views stop holding callbacks
    // that capture the activity.
    callView.setOnClickListener(null);
    callView = null;
    atFloorLayout.setOnClickListener(null);
    atFloorLayout = null;
    toFloorLayout.setOnClickListener(null);
    toFloorLayout = null;
    upToDownView.setOnClickListener(null);
    upToDownView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
