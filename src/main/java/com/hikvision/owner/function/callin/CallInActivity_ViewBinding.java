/*
 * Wires the call-in screen's layout views into CallInActivity's fields and sends clicks on
 * hang-up, answer, capture and unlock to the activity's onViewClick. The constructor looks up
 * every view, and unbind later clears those fields and removes the listeners. unbind may run only
 * once per binding, and it must come after construction.
 */
package com.hikvision.owner.function.callin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hikvision.owner.R;

public class CallInActivity_ViewBinding implements Unbinder {
  private CallInActivity target;

  /**
   * These views are kept only so that unbind can take their click listeners off again. The unlock
   * view has no matching field on the activity.
   */
  private View captureView;

  private View hangUpView;

  private View answerView;

  private View unlockView;

  @UiThread
  public CallInActivity_ViewBinding(CallInActivity target) {
    // Uses the window's decor view as the root, so every ID must be found somewhere in the
    // activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CallInActivity_ViewBinding(final CallInActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the ID is missing or the view has a different type. The
    // quoted text names the field in that error message.
    target.fl_play_area = Utils.findRequiredViewAsType(source, R.id.fl_play_area, "field 'fl_play_area'", FrameLayout.class);
    target.tv_call_in = Utils.findRequiredViewAsType(source, R.id.tv_call_in, "field 'tv_call_in'", TextView.class);
    // Looks up the view once, both to fill the field and to attach the click listener. The
    // debouncing listener drops rapid repeat taps, so a double tap does not reach onViewClick
    // twice.
    view = Utils.findRequiredView(source, R.id.tv_hang_up, "field 'tv_hang_up' and method 'onViewClick'");
    target.tv_hang_up = Utils.castView(view, R.id.tv_hang_up, "field 'tv_hang_up'", TextView.class);
    hangUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_answer, "field 'tv_answer' and method 'onViewClick'");
    target.tv_answer = Utils.castView(view, R.id.tv_answer, "field 'tv_answer'", TextView.class);
    answerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_capture, "field 'tv_capture' and method 'onViewClick'");
    target.tv_capture = Utils.castView(view, R.id.tv_capture, "field 'tv_capture'", TextView.class);
    captureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tv_room = Utils.findRequiredViewAsType(source, R.id.tv_room, "field 'tv_room'", TextView.class);
    target.tv_play_time = Utils.findRequiredViewAsType(source, R.id.tv_play_time, "field 'tv_play_time'", TextView.class);
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surface_view, "field 'surfaceView'", SurfaceView.class);
    // Only a click handler is bound here, so the activity holds no reference to the unlock button.
    view = Utils.findRequiredView(source, R.id.btn_unlock, "method 'onViewClick'");
    unlockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CallInActivity target = this.target;
    // Nulling target first makes a second unbind fail at once, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_play_area = null;
    target.tv_call_in = null;
    target.tv_hang_up = null;
    target.tv_answer = null;
    target.tv_capture = null;
    target.tv_room = null;
    target.tv_play_time = null;
    target.surfaceView = null;

    // Removing the listeners stops the detached views from keeping the activity reachable through
    // the anonymous listeners' captured target.
    hangUpView.setOnClickListener(null);
    hangUpView = null;
    answerView.setOnClickListener(null);
    answerView = null;
    captureView.setOnClickListener(null);
    captureView = null;
    unlockView.setOnClickListener(null);
    unlockView = null;
  }
}
